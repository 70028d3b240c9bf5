/*
 * Draws one frame of a TextureRegion animation per draw call, centred on the actor, and keeps its
 * own clock in stateTime. F_StartAnimation and F_StopAnimation reset the clock and switch between
 * playing frames and holding the first one. F_SetTotalTime caps how long frames play, and
 * F_SetRemoveAfterAnimate makes the actor detach itself once the animation reports it has
 * finished.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimationActor extends Actor {
    float stateTime = 0;
    float totalTime = 0;
    Boolean isAnimation = false;
    Boolean removeAfterAnimate = false;
    Animation<TextureRegion> animation;

    /**
     * Sets the origin to the centre; the five-argument constructor leaves the Actor default origin
     * of (0,0).
     */
    public AnimationActor(Animation animation, float width, float height) {
        setBounds(0, 0, width, height);
        this.animation = animation;
        setOrigin(width/2, height/2);
    }

    public AnimationActor(Animation animation, float x, float y, float width, float height) {
        setBounds(x, y, width, height);
        this.animation = animation;
    }

    public float getCenterX() {
        return getX() + getWidth()/2;
    }

    public float getCenterY() {
        return getY() + getHeight()/2;
    }

    public void setCenterX(float centerX) {
        setX(centerX - getWidth()/2);
    }

    public void setCenterY(float centerY) {
        setY(centerY - getHeight()/2);
    }

    public void setPositionCenter(float centerX, float centerY) {
        setPosition(centerX  - getWidth()/2, centerY - getHeight()/2);
    }
    public void F_StartAnimation(){
        this.stateTime = 0;
        isAnimation = true;
    }
    public void F_StopAnimation(){
        this.stateTime = 0;
        isAnimation = false;
    }
    public void F_SetTotalTime(float totalTime){
        this.totalTime = totalTime;
    }

    public void F_SetRemoveAfterAnimate(Boolean isRemove){
        this.removeAfterAnimate = isRemove;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        try {
            if (animation == null || animation.getKeyFrames() == null || this.animation.getKeyFrames().length<=0) {
                return;
            }
            // The clock advances by the frame delta from Gdx.graphics, not by act's delta, and
            // only while the actor is drawn. It also advances while stopped, so the removal below
            // can happen without F_StartAnimation.
            stateTime += Gdx.graphics.getDeltaTime();
            TextureRegion  tr;
            if(isAnimation){
                // A totalTime of 0 means no cap. With totalTime 2, a stateTime of 2.5 shows the
                // first frame again.
                if(this.totalTime==0 || stateTime<=this.totalTime){
                    tr = animation.getKeyFrame(stateTime);
                }else{
                    tr = animation.getKeyFrames()[0];
                }
            }else{
                tr = animation.getKeyFrames()[0];
            }

            // Once the animation reports it has finished at the current clock, the frame is
            // dropped and the actor removes itself from its parent instead of drawing.
            if (removeAfterAnimate && this.animation.isAnimationFinished(stateTime)) {
                tr = null;
            }

            if(tr!=null) {
                // Draw the frame centred on the actor, rotating and scaling around the frame centre
                batch.setColor(1, 1, 1, parentAlpha);
                // The region is drawn at its own pixel size, not at the actor's width and height.
                // With the actor at x 100 and width 50 and a 40-wide region, drawing starts at x
                // 105. The region halves use integer division.
                batch.draw(tr,
                        getCenterX() - tr.getRegionWidth() / 2,
                        getCenterY() - tr.getRegionHeight() / 2,
                        tr.getRegionWidth() / 2,
                        tr.getRegionHeight() / 2,
                        tr.getRegionWidth(),
                        tr.getRegionHeight(),
                        getScaleX(),
                        getScaleY(),
                        getRotation());
            }else{
                remove();
            }
        } catch (Exception e) {
        }
    }
}
