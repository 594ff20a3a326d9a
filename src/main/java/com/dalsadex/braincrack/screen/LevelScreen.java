/*
 * Level-select screen that lays out one button per level in pages of twelve (three columns by four
 * rows) inside a horizontally scrolling group, and lets the player change page by dragging, short
 * swipes or the arrow buttons. show() builds the UI from the editor scene, wires the listeners,
 * then jumps without animation to the page holding Var.HIS_LEVEL, or Var.CUR_LEVEL once HIS_LEVEL
 * passes LEVEL_COUNT. Every page change ends in setGroupPos, which either jumps or animates the
 * group. The flags isComplete, isTouch and isShow block new moves until that snap finishes, so
 * only one page move runs at a time. Tapping an enabled level stores it in Var.CUR_LEVEL and
 * switches to the game screen.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.LevelActor;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogComingSoon;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.qs.ui.ManagerUIEditor;

public class LevelScreen extends BaseScreen{
    private Actor rightActor;
    private Actor leftActor;

    /**
     * Editor node names looked up by index: 0 is the back button, 1 to 4 supply the four drawables
     * handed to every LevelActor (1 is also the position and size template for the grid), and 5
     * and 6 are the left and right page arrows.
     */
    private String[] name = {"back", "yuanjiaojuxing_1_kaobei__1", "yuanjiaojuxing_1_kaobei_", "suozi", "zu_3", "tuceng_9", "tuceng_9_kaobei", "1"};

    /**
     * Current page, 1-based and kept within 1..pageCount.
     */
    private int pageIndex = 1;
    /**
     * Touch x at drag start, compared with finishx on release to detect a short swipe.
     */
    private float startX;
    private float offsetX;

    public GaussianBlurGroup uiGroup;
    private Label   pageNum;
    private Drawable[] drawables = new Drawable[4];
    private Group scrollPaneGroup;

    private boolean isTouch       = false;
    private boolean pageChange    = false;
    /**
     * Twelve levels per page, plus one page for the remainder and the extra slot LEVEL_COUNT + 1
     * made in setLevelActor; e.g. LEVEL_COUNT 100 gives 8 + 1 = 9 pages for 101 buttons.
     */
    private int pageCount = Var.LEVEL_COUNT/12 + 1;
    /**
     * Page before a release recalculation, used to limit one release to a single page step.
     */
    private int rePageIndex;
    /**
     * Last x accepted by pan; it stays at startX if the drag never moved the group.
     */
    private float finishx;
    /**
     * True while a page move from ShowCurrentPage is pending; cleared when setGroupPos jumps or
     * its animation ends, so arrow taps during a snap are ignored.
     */
    private boolean isComplete = false;
    /**
     * Shift applied to the page bands in setPageLeft and setPageRight, and (minus 20) the largest
     * single pan step that still moves the group.
     */
    private float offset = MainGame.width / 3.5f;

    /**
     * Running placement cursor used by setLevelActor.
     */
    private float actorX, actorY;

    /**
     * Blocks setGroupPos from running again while a snap animation is in progress.
     */
    private boolean isShow = false;
    /**
     * Y of the scroll group, reused by the move animation so that only x changes.
     */
    private float groupY;

    public LevelScreen(MainGame game) {
        super(game);
        TAG = "LevelScreen";
        stage = new Stage(game.getViewport(), game.getPolygonSpriteBatch());
        Log.d(TAG, "great stage!!");
        MainGame.getAsset().loadDialog("xuanguan");
        // The editor scene sits at -Var.X, -Var.Y, so children found inside it are offset by those
        // amounts when placed in uiGroup or stage coordinates.
        scene = ((ManagerUIEditor) asset.assetManager.get("atlas/ui/csd/xuanguan.json")).createGroup();
        scene.setPosition(-Var.X, -Var.Y);
        if(maskActor != null){
            maskActor = null;
        }
        maskActor = new TouchMaskActor(MainGame.getAsset().baiDiRegion);
        stage.addActor(maskActor);
        stage.addActor(scene);
        start();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if(stage != null){
            stage.act();
        }
        if(stage != null){
            stage.draw();
        }

    }

    @Override
    public void show() {
        //page 为要对齐的界面
        initUI();
        uiAddListener();
        int page = 0;
        //如果最大关卡超过关卡总数则 跳到当前关卡
        if(Var.HIS_LEVEL > Var.LEVEL_COUNT){
            // Pages hold 12 levels, so page = ceil(level / 12); e.g. level 25 gives ceil(2.08) = 3
            // and level 24 gives exactly 2.
            page = Var.CUR_LEVEL % 12 == 0 ? Var.CUR_LEVEL / 12 : MathUtils.ceil(Var.CUR_LEVEL / 12.0f);
        } else {
            //否则 跳到最大关卡
            page = Var.HIS_LEVEL % 12 == 0 ? Var.HIS_LEVEL / 12 : MathUtils.ceil(Var.HIS_LEVEL / 12.0f);
        }
        Constant.CHANGE_LAYER = false;
        //直接跳到该页，不播放滑动效果
        ShowCurrentPage(page - 1, true);
        PlatformManager.instance.showBannerAds();
    }

    private void initUI(){
        // Hides the four template images from the editor and keeps their drawables for the
        // LevelActors; each must be an Image or the cast throws.
        for (int i = 1; i < 5; i++) {
            Actor temp = findActor(name[i]);
            System.out.println("name: " + temp.getName());
            temp.setVisible(false);
            drawables[i - 1] = ((Image) temp).getDrawable();
        }
        AssetManager assetManager = MainGame.getAssetManager();
        // Loads the background synchronously only if it is not already in the AssetManager.
        if (!assetManager.isLoaded("atlas/bg.webp", Texture.class)) {
            assetManager.load("atlas/bg.webp", Texture.class);
            assetManager.finishLoading();
        }
        TextureActor bgActor = new TextureActor(new TextureRegion(assetManager.get("atlas/bg.webp", Texture.class)));
        bgActor.setPosition(game.getViewport().getModX(), game.getViewport().getModY());
        bgActor.setScale(game.getViewport().getModScale(), game.getViewport().getModScale());
        bgActor.toBack();
        addActor(bgActor, "bgActor");
        // The blur group wraps the editor scene so showDialog can blur everything behind a dialog;
        // Group.addActor first detaches scene from the stage root.
        uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
        uiGroup.addActor(scene);
        stage.addActor(uiGroup);
        uiGroup.toBack();
        scrollPaneGroup = new Group(){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // With no culling area every level button draws, however far the group has
                // scrolled from its first page.
                setCullingArea(null);
                super.draw(batch, parentAlpha);
            }
        };
        groupY = stage.getHeight() / 4.4f;
        // Fills the group before positioning it; setLevelActor also sets the group's size.
        setLevelActor();
        scrollPaneGroup.setPosition(-Var.X,  groupY);
        addActor(scrollPaneGroup);
        leftActor = uiGroup.findActor(name[5]);
        leftActor.setY(Var.Y / 3.0f + 120.0f);
        rightActor = uiGroup.findActor(name[6]);
        rightActor.setY(Var.Y / 3.0f + 120.0f);
        pageNum = new Label("1", FontManage.Instance().getLabelStyle(0, 0, true));
        pageNum.setSize(MainGame.width - 20, 100);
        pageNum.setAlignment(Align.center);
        pageNum.setTouchable(Touchable.disabled);
        // The arrows live inside scene, which sits at -Var.Y in uiGroup, so Var.Y is subtracted to
        // centre the label on the arrows' height in uiGroup coordinates.
        pageNum.setPosition(game.getViewport().getWorldWidth() / 2.0f, leftActor.getY() + leftActor.getHeight() / 2.0f - Var.Y, Align.center);
        uiGroup.addActor(pageNum);
        maskActor.setTouchable(false);
    }

    @Override
    public void showDialog(Class<? extends DialogBase> c) {
        // Ignores a second dialog while one is open; otherwise blurs the level page before the
        // base class opens the dialog.
        if(isShowDialog){
            return;
        }
        uiGroup.setBlur(true);
        super.showDialog(c);
    }

    public void uiAddListener(){
        MyImage backActor = new MyImage(2.0f, 3.0f).convertType(uiGroup.findActor(name[0]), scene);
        // Removes any listener the converted image already has, so only the back handler below
        // reacts.
        backActor.clearListeners();
        backActor.setY(backActor.getY() - Var.Y);
        backActor.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });
        addListener(scrollPaneGroup);
        leftActor.setTouchable(Touchable.enabled);
        leftActor.toFront();
        leftActor.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Arrows step one page with animation and are ignored while an earlier move is
                // still pending.
                ShowCurrentPage(-1, false);
            }
        });
        rightActor.setTouchable(Touchable.enabled);
        rightActor.toFront();
        rightActor.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShowCurrentPage(1, false);
            }
        });

    }

    public void ShowCurrentPage(int step, boolean isTest){
        // Clears isShow so a previous call does not block setGroupPos, then proceeds only when no
        // other page move is pending.
        isShow = false;
        if (!isComplete) {
            isComplete = true;
            pageIndex += step;
            if (pageIndex < 1) pageIndex = 1;
            else if (pageIndex > pageCount) pageIndex = pageCount;
            setGroupPos(pageIndex, isTest);
            pageNum.setText("" + pageIndex);
            leftActor.setVisible(pageIndex > 1);
            rightActor.setVisible(pageIndex < pageCount);
        }
    }

    public void addListener(final Group group){
        offsetX = (720 - Var.X) / 2.0f;
        group.setTouchable(Touchable.enabled);
        group.addListener(new MyActorGestureListener(){
            float groupX;
            // v1 is the last accepted touch point in the parent's coordinates; local coordinates
            // would shift as the group moves under the finger.
            Vector2 v1 = new Vector2();
            Vector2 v2 = new Vector2();
            boolean isForward = true;
            private boolean isClick = false;

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                isClick = true;
            }
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only one drag at a time. isTouch is cleared when the snap animation in
                // setGroupPos completes, or when a tap is released.
                if(isTouch){
                    return;
                }
                isTouch = true;
                isClick = false;
                startX = x;
                finishx = x;
                groupX = scrollPaneGroup.getX();
                // Stops any running move action so the drag starts from the group's current x.
                group.clearActions();
                v1.set(x, y);
                group.localToParentCoordinates(v1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                v2.set(x, y);
                group.localToParentCoordinates(v2);
                // Moves under 4 pixels since the last accepted point are ignored and leave
                // pageChange false.
                if(Math.abs(v2.x - v1.x) < 4){
                    pageChange = false;
                    return;
                }
                //第一页不让再往右滑动
                if(x > startX && pageIndex == 1 && group.getX() > (Var.X)){
                    pageChange = false;
                    return;
                }
                //最后一页不让再往左滑动
                if(x <  startX && pageIndex == pageCount && scrollPaneGroup.getX() < (-(pageCount - 1) * 720 + Var.X * pageCount - 1f - Var.X)){
                    pageChange = false;
                    return;
                }
                //滑动超过范围或者滑动距离超过指定距离则不再移动
                Log.d(TAG, "panDistance: " + Math.abs(x - startX) + "   " + (MainGame.width + Var.X));
                // Stops following the finger once the whole drag exceeds MainGame.width + Var.X,
                // or a single step reaches offset - 20.
                if( Math.abs(x - startX) > (MainGame.width + Var.X) || Math.abs(v2.x - v1.x) >= offset - 20){
                    return;
                }
                // Moves the group by the step in parent coordinates; isForward keeps the last
                // direction for touchUp.
                group.setX(group.getX() + v2.x - v1.x);
                isForward = v2.x - v1.x > 0;
                v1.set(v2);
                finishx = x;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A tap only releases the drag lock; the level button's own listener handles
                // selection.
                if(isClick){
                    isTouch = false;
                    return;
                }
                // The last drag direction picks the band search: rightward motion looks for an
                // earlier page, leftward motion for a later one.
                if(isForward){
                    //左边
                    setPageLeft();
                }else{
                    setPageRight();
                }
                // If the group did not land in another page's band, a swipe of 5 to 179 pixels
                // still moves one page in its direction; e.g. finishx - startX = -100 on page 1
                // moves to page 2.
                if (!pageChange) {
                    if ((Math.abs(finishx - startX) >= 5) && Math.abs(finishx - startX) < 180) {
                        //判断是否向右滑动，我这里理解为左手滑向右手的方向，即为滑出左边的
                        if (finishx - startX > 0) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        } else if (finishx - startX < 0) {
                            if (pageIndex < pageCount) {
                                pageIndex++;
                            }
                        }
                    }
                }
                pageChange = false;
                isShow = false;
                // Clears isShow so the snap is not blocked, then animates to pageIndex; the end of
                // that animation releases isTouch.
                setGroupPos(pageIndex, false);
            }

        });
    }

    /**
     * Finds the page whose band contains the group's x, scanning down from the last page. Page i's
     * band runs from -(720 - Var.X) * i - offset to -(720 - Var.X) * (i - 1) - offset. With Var.X
     * 0 and MainGame.width 720 (offset about 205.7), page 2's band is -1645.7 to -925.7, so a
     * group at -1300 selects page 2. A result more than one page before the starting page is
     * limited to one step back.
     */
    public void setPageLeft(){
        rePageIndex = pageIndex;
        float distance = scrollPaneGroup.getX();
        for (int i = pageCount; i >= 1; i--) {
            float leftPos = -i * 720 + Var.X * i - offset;
            float leftPos1 = -(i - 1) * 720 + Var.X * (i - 1) - offset;
            if (distance > leftPos && distance < leftPos1) {
                pageIndex = i;
                pageChange = true;
                pageNum.setText("" + pageIndex);
                if (rePageIndex - pageIndex > 1) {
                    pageIndex = rePageIndex - 1;
                }
                break;
            }
        }
    }

    /**
     * Same band test scanning upward for leftward drags: x inside page i's band chooses page i +
     * 1, limited to one page ahead. With the numbers above, x = -300 lies in page 1's band (-925.7
     * to -205.7) and selects page 2.
     */
    public void setPageRight(){
        rePageIndex = pageIndex;
        float distance = scrollPaneGroup.getX();
        for (int i = 1; i < pageCount; i++) {
            float rightPos = -i * 720 + Var.X * i - offset;
            float rightPos1 = -(i - 1) * 720 + Var.X * (i - 1) - offset;
            if (distance < rightPos1 && distance > rightPos) {
                pageIndex = i + 1;
                pageChange = true;
                pageNum.setText("" + pageIndex);
                if (pageIndex - rePageIndex > 1) {
                    pageIndex = rePageIndex + 1;
                }
                break;
            }
        }
    }

    /**
     * Page index rests at x = -(MainGame.width - Var.X) * (index - 1). A true argument jumps there
     * and clears isComplete at once. Otherwise touch on the group is disabled for a 0.5 s exp5
     * move, and the run action after it clears isComplete, isTouch and isShow and enables touch
     * again. The parameter shadows the field, so the field is reached through this.isShow.
     */
    public void setGroupPos(int index, boolean isShow){
        if(this.isShow){
            return;
        }
        this.isShow = true;
        if(isShow){
            scrollPaneGroup.setX(-(MainGame.width - Var.X) * (index - 1));
            //跳转过去
            isComplete = false;
        }else{
            scrollPaneGroup.clearActions();
            scrollPaneGroup.setTouchable(Touchable.disabled);
            scrollPaneGroup.addAction(Actions.sequence(Actions.moveTo(-(MainGame.width - Var.X) * (index - 1), groupY, 0.5f, Interpolation.exp5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    isComplete = false;
                    isTouch = false;
                    LevelScreen.this.isShow = false;
                    scrollPaneGroup.setTouchable(Touchable.enabled);
                }
            })));
        }
        showButton(index);
    }

    public void showButton(int index){
        // Hides the left arrow on page 1 and the right arrow on the last page.
        leftActor.setVisible (index > 1);
        rightActor.setVisible(index < pageCount);
        pageNum.setText("" + index);
    }

    /**
     * Lays out LEVEL_COUNT + 1 buttons in rows of three and pages of twelve. The last button is
     * the extra slot handled in addActorListener. Placement starts 10 px right of the template
     * image name[1] and 80 px below its bottom edge. Columns advance by 1.12 template widths and
     * rows by 1.12 button heights.
     */
    public void setLevelActor(){
        Actor actor = findActor(name[1]);
        float distanceX = 10;
        actorX = actor.getX() + distanceX;
        actorY = actor.getY() - actor.getHeight() - 80;
        float actorLastAddedX = 0;
        int groupNum = 0;
        for (int i = 1; i <= Var.LEVEL_COUNT + 1; i++) {
            LevelActor levelActor = new LevelActor(i, actorX, actorY, drawables);
            addActorListener(levelActor, i);
            scrollPaneGroup.addActor(levelActor);
            if(i % 3 == 0){
                // After every third button the cursor returns to the current page's first column
                // and moves down one row.
                actorX =groupNum * (MainGame.width - Var.X) + actor.getX() + distanceX;
                actorY = (float) (actorY - levelActor.getHeight() * 1.12);
                if(actorX > actorLastAddedX){
                    actorLastAddedX = actorX;
                }
            } else {
                actorX += actor.getWidth() * 1.12f;
            }
            // After every twelfth button the cursor moves to the top-left of the next page; e.g.
            // button 13 starts at the template x + (MainGame.width - Var.X) + 10.
            if(i % 12 == 0){
                groupNum ++;
                //屏幕坐标带有 Var.X 的偏移
                actorX = actor.getX() +  groupNum * (MainGame.width - Var.X) + distanceX;
                actorY = actor.getY() - actor.getHeight() - 80;
            }
        }
        // Width is one page per counted page (1 + groupNum), height is 4.4 template heights.
        scrollPaneGroup.setSize(( 1 + groupNum) * (MainGame.width - Var.X), actor.getHeight() * 4.4f);
    }

    public void addActorListener(final LevelActor actor, final int index){
        actor.setTouchable(Touchable.enabled);
        // One-element arrays hold the press time and position because the anonymous listener can
        // capture only effectively final locals but must update them.
        final long[] time = new long[1];
        final float[] touchX = new float[1];
        final float[] touchY = new float[1];
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(event.getListenerActor() instanceof  LevelActor){
                    // Darkens the button while it is pressed; touchUp restores full colour.
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    time[0] = System.currentTimeMillis();
                    touchX[0] = x;
                    touchY[0] = y;
                }
            }
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(event.getListenerActor() instanceof  LevelActor){
                }
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(event.getListenerActor() instanceof  LevelActor){
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // A press longer than 200 ms, or one that moves more than 20 px on either
                    // axis, counts as part of a drag and selects nothing.
                    if(System.currentTimeMillis() - time[0] > 200){
                        return;
                    }
                    if(x - touchX[0] > 20 || y- touchY[0] > 20 || x - touchX[0] < -20 || y- touchY[0] < -20){
                    } else{
                        event.getListenerActor().addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // The extra slot LEVEL_COUNT + 1 opens the coming-soon dialog once
                                // HIS_LEVEL reaches it; any other button starts its level only if
                                // the LevelActor reports it enabled, after a 0.1 s delay.
                                if(index == (Var.LEVEL_COUNT + 1) && Var.HIS_LEVEL >= (Var.LEVEL_COUNT + 1)){
                                    showDialog(DialogComingSoon.class);
                                } else if(actor.getEnableLevel() ){
                                    Var.CUR_LEVEL = index;
                                    game.setScreen("GameScreen");
                                }
                            }
                        })));
                    }
                }
            }
        });
    }


}
