/*
 * Circle-gesture check built from four regions. Each touch point is credited to the first region
 * that contains it. The gesture passes once every region has been entered at least once and more
 * than 45% of the sampled points fell inside some region.
 */
package com.dalsadex.braincrack.Poker;

public class CheckRoundMethod implements CheckMethod {
    public int includeNum,totalNum;
    /**
     * Entry counters for the four regions; each increments when oldIndex differs from the loop
     * counter at the time of the hit.
     */
    int isRound1,isRound2,isRound3,isRound4;
    RangeClass[] ranges=new RangeClass[4];
    int oldIndex=0;

    public CheckRoundMethod(RangeClass range1,RangeClass range2,RangeClass range3,RangeClass range4){

        ranges[0]=range1;
        ranges[1]=range2;
        ranges[2]=range3;
        ranges[3]=range4;

    }
    @Override
    public void addPoint(float x, float y) {

        // The else-if chain tests the same point on every pass, so only the first matching region
        // is credited, and each call adds ranges.length to totalNum.
        for(int i=1;i<=ranges.length;i++){
            if(ranges[0].isRange(x,y)){
                if(oldIndex!=i){
                    isRound1++;
                    oldIndex=i;
                }
                includeNum++;
            }else if(ranges[1].isRange(x,y)){
                if(oldIndex!=i){
                    isRound2++;
                    oldIndex=i;
                }
                includeNum++;
            }else if(ranges[2].isRange(x,y)){
                if(oldIndex!=i){
                    isRound3++;
                    oldIndex=i;
                }
                includeNum++;
            }else if(ranges[3].isRange(x,y)){
                if(oldIndex!=i){
                    isRound4++;
                    oldIndex=i;
                }
                includeNum++;
            }
            totalNum++;
        }

    }

    @Override
    public boolean isCheckMethod() {
        // Example: with all four counters at least 1, 10 included of 20 sampled gives 0.5 and
        // passes, while 9 of 20 gives 0.45 and fails.
        return isRound1>=1&&isRound2>=1&&isRound3>=1&&isRound4>=1
                &&(float) includeNum/(float)totalNum>0.45f;
    }

    @Override
    public void clear() {

        // oldIndex is reset too, so the first point of the next attempt always counts as an entry.
        isRound1=0;
        isRound2=0;
        isRound3=0;
        isRound4=0;
        oldIndex=0;
        totalNum=0;
        includeNum=0;

    }
}
