/*
 * Adapts an AE fragment entry for the recorder, adding parameters, a visibility flag and a
 * recorded end time. setParameters sets the time range from the parameters and makes the fragment
 * visible, and later setTimeLine calls pass those stored parameters on again. The drawing layer
 * reads and writes the package-level initialized and timeOffset fields on each frame.
 */
package com.alvaza.recorder.modal;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.AEFragmentInfoImpl;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;

public class AEFragmentController extends AEFragmentEntry implements
        RecorderAEFragmentCtrl {
    private final String logTag = "RecorderCore(AE)";
    private Parameters parameters;
    private boolean visible;
    private float endTime;
    boolean initialized;
    double timeOffset;

    public AEFragmentController(AEFragmentInfoImpl info) {
        super(info, 0, 0, 0, false);

    }

    /**
     * Call this before setTimeLine, which reuses the stored parameters; a null argument throws on
     * getStartTime.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        setTimeRange(parameters.getStartTime(), this.parameters.getEndTime(),
                this.parameters);
        visible = true;
    }

    @Override
    public AEFragmentInfo getAEFragmentInfo() {
        return getOwner();
    }

    @Override
    public float getEndTime() {
        return endTime;
    }

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public boolean isVisibility() {
        return visible;
    }

    // an end time of 0 or infinity means the fragment has no end
    public boolean isEndless() {
        return endTime == 0 || Float.POSITIVE_INFINITY == endTime;
    }

    @Override
    public void setTimeLine(float offset, float total) {
        setTimeRange(offset, total, parameters);
    }

    @Override
    public void setVisibility(boolean value) {
        visible = value;
    }

    /**
     * The total is kept as the end time, so setTimeLine(2, 5) makes getEndTime return 5.
     */
    public void setTimeRange(float offset, float total,
            AEFragmentInfo.FlexibleTimeParam flexibleParam) {
        super.setTimes(offset, total, flexibleParam);
        endTime = total;
    }
}
