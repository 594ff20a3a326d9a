package com.dalsadex.braincrack.spine;

import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * The renderer shared by every spine actor. The atlas pages are not premultiplied, so it keeps
 * straight alpha, which also leaves the batch in its usual blend mode.
 */
public class DDSkeletonRenderer extends SkeletonRenderer {
}
