/*
 * Turns a span given in seconds into a list of millisecond animation effects. It adds one static
 * effect over the whole span, then a 250 ms move effect every 500 ms, each shrinking the unit
 * rectangle to two thirds of its size about its center.
 */
package app.media4;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

public class EffectsGenerator implements EffectSegmenter {

    @Override
    public final ArrayList segment(float s, float e, EffectDescriptor d){
        ArrayList list=new ArrayList();
        int st=(int)(s*1000);
        int et=(int)(e*1000);
        list.add(new AnimationEffects(VisualM.MotionType.STATIC,st,et));
        int t=st;
        while(t<et){
            // The last move is clipped to the span end: for s=0 and e=1.2, moves start at 0, 500
            // and 1000 ms, and the last one ends at 1200.
            AnimationEffects z=new AnimationEffects(250, VisualM.MotionType.MOVE,t,Math.min(et,t+250));
            RectF a=new RectF(0,0,1,1);
            RectF b=new RectF(a);
            Matrix mm=EffectRegistry.identityMatrix;
            mm.reset();
            mm.setScale(0.666f,0.666f,0.5f,0.5f);
            mm.mapRect(b,a);
            z.setRegion(a,b);
            z.of(0,250);
            z.This(100,100,20);
            list.add(z);
            t+=500;
        }
        return list;
    }

}
