/*
 * Reads a fragment file, turns its text into a composition through the app's decoder and
 * CompositionParser, and lists each image reference with the time segments in which it appears.
 * loadFragment opens the file on the caller's thread and hands the stream to FragmentLoadTask on
 * the large pool. readFragment instead parses on the calling thread. Both reach parseFragment,
 * which owns the stream, closes it and walks the top-level layers. addTimeLineItems recurses into
 * pre-comp layers, adding up start offsets and merging repeated references into one entry.
 */
package ae.quarevex;

import android.graphics.RectF;
import android.util.JsonReader;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentInfoImpl;
import com.core.models.internal.LayerInfoImpl;
import com.alvaza.graphics.PathMeasure;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import com.airbnb.lottie.value.Keyframe;
import exceptions.MediaException;
import lombok.SneakyThrows;
import app.animation.Composition;
import app.animation.CompositionParser;
import parser.ImageAsset;
import app.animation.Result;
import render.Layer;
import app.download.TaskExecutor;
import util.PathMeasureCache;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AeFragmentParser {

    @SneakyThrows
    public static void loadFragment(String value, ResultListener listener) {
        try {
            InputStream stream = new FileInputStream(value);
            TaskExecutor.executeOnLargePool(new FragmentLoadTask(stream, listener));
        } catch (IOException e) {
            throw new MediaException("fragment resource invalid.", e);
        } catch (Exception e) {
            throw new MediaException("Invalid AE frament", e);
        }
    }


    /**
     * Both a null result and any exception end as a MediaException with the same message. The one
     * thrown for null is itself caught below and replaced.
     */
    public static AEFragmentInfoImpl readFragment(FileInputStream in) throws MediaException {
        try {
            AEFragmentInfoImpl fragmentInfo = parseFragment(in);
            if (fragmentInfo == null) {
                throw new MediaException("Invalid AE fragment.");
            }
            return fragmentInfo;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MediaException("Invalid AE fragment.");
        }
    }

    /**
     * Returns null when reading, decoding or parsing fails, since those errors are swallowed. The
     * stream is closed in every case.
     */
    public static AEFragmentInfoImpl parseFragment(InputStream stream) {
        Result result = null;
        //读取每一帧的动画信息
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(stream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String str;
            // readLine strips line terminators, so each line gets '\n' back and the decoder
            // receives the text with its line breaks.
            while ((str = reader.readLine()) != null) {
                builder.append(str).append('\n');
            }
            byte[] bytes = App.Companion.getInstance().getMCryptDataVideoFile1().decode(builder.toString());
            // The decoded bytes become a String using the platform default charset. They are then
            // re-encoded the same way for JsonReader.
            String contentJsonInfo = new String(bytes);
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(contentJsonInfo.getBytes());
            InputStreamReader inputStreamReader1 = new InputStreamReader(arrayInputStream);
            JsonReader jsonReader = new JsonReader(inputStreamReader1);
            result = CompositionParser.parse(jsonReader);
        } catch (Exception e) {

        } finally {
            PathMeasure pathMeasure = PathMeasureCache.pathMeasure;
            if (stream != null) {
                try {
                    stream.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                }
            }
        }
        // A failed parse leaves result null, which makes this method return null rather than
        // throw.
        Composition composition = result != null ? (Composition) result.value : null;
        if (composition == null) {
            return null;
        }
        AEFragmentInfoImpl fragmentInfo = new AEFragmentInfoImpl(composition);
        //解析出每个元素在哪个时间段出现
        ArrayList<LayerInfoImpl> timeLineItems = new ArrayList<>();

        float startSeconds = 0;
        // The start offset is startFrame divided by the frame span. For example, a startFrame of
        // 30 over a span of 300 gives 0.1, which is passed negated below.
        if (composition.startFrame > 0) {
            startSeconds = composition.startFrame / composition.getFrameSpan();
        }
        float endSeconds = 0;
        float frame = Math.max(endSeconds, 0) * composition.frameRate;
        if (frame > 0) {
            composition.endFrame = frame;
        }

        // Each top-level layer is walked with the negated start offset, so image times are
        // measured from the composition's start frame.
        for (Layer layer : (List<Layer>) composition.layers) {
            addTimeLineItems(layer, -startSeconds, endSeconds, (Map<String, ImageAsset>) composition.images, timeLineItems);
        }
        fragmentInfo.setLayers(timeLineItems, composition.nextLayerId);
        return fragmentInfo;
    }

    /**
     * Only IMAGE and PRE_COMP layers add anything; other layer types are ignored. endTime caps
     * durations only when it is positive.
     */
    public static void addTimeLineItems(Layer layer, float timeOffset, float endTime, Map<String, ImageAsset> assets, ArrayList<LayerInfoImpl> outList) {
        Layer.LayerType type = layer.type;
        Composition composition = layer.composition;
        String refId = layer.refId;
        if (type == Layer.LayerType.IMAGE) {
            float duration = composition.getDurationMs() / 1000f;

            // 找出第一帧时间
            float startSeconds = 0;
            // The start is taken from the first keyframe whose startValue is not zero. If every
            // keyframe is zero, the start stays 0.
            for (Keyframe<Float> keyframe : layer.keyframes) {
                if (keyframe.startValue != 0) {
                    startSeconds = keyframe.startFrame / composition.getFrameSpan();
                    break;
                }
            }

            float durationSeconds = layer.getDuration();
            if (endTime > 0) {
                durationSeconds = Math.min(endTime, durationSeconds);
            }

            float startTime = startSeconds + timeOffset;
            // Start is clamped to [0,1], but the end is only capped at 1. With an offset of -0.1
            // and a start of 0.05, startTime becomes 0.
            startTime = Math.max(0, Math.min(1, startTime));
            float endTime1 = durationSeconds + timeOffset;
            endTime1 = Math.min(1, endTime1);

            // Entries are matched by refId with a linear scan, so an image used by several layers
            // yields one entry with several segments.
            for (LayerInfoImpl timeLineItem : outList) {
                if (timeLineItem.getRefId().equals(refId)) {
                    //字段重复，换时间段
                    for (AEFragmentInfo.TimeLine timeLine : timeLineItem.getTimeLine()) {
                        LayerInfoImpl.TimeSegment segment = (LayerInfoImpl.TimeSegment) timeLine;
                        // Exact float equality decides whether a segment is a duplicate; only an
                        // identical start and end pair is skipped.
                        if (segment.getStartFraction() == startTime && segment.getEndFraction() == endTime1) {
                            return;
                        }
                    }
                    LayerInfoImpl.TimeSegment segment = new LayerInfoImpl.TimeSegment(startTime, endTime1, duration);
                    timeLineItem.addTimeLine(segment);
                    return;
                }
            }

            LayerInfoImpl item = new LayerInfoImpl(layer.name, refId, duration);
            LayerInfoImpl.TimeSegment segment = new LayerInfoImpl.TimeSegment(startTime, endTime1, duration);
            item.addTimeLine(segment);

            // If no asset matches refId, the aspect ratio is left unset.
            ImageAsset imageAsset = assets.get(refId);
            if (imageAsset != null) {
                item.setAspectRatio(new RectF(0, 0, imageAsset.width, imageAsset.height));
            }

            outList.add(item);
        } else if (type == Layer.LayerType.PRE_COMP) {
            // A pre-comp's own start adds to the inherited offset. With a startTime of 60, a span
            // of 300 and a parent offset of -0.1, its children get 0.1.
            float offset = layer.startTime / composition.getFrameSpan();
            offset += timeOffset;
            // A positive limit is narrowed to this layer's duration before it is passed down; a
            // zero limit stays zero.
            if (endTime > 0) {
                float layerDuration = layer.getDuration();
                endTime = Math.min(layerDuration, endTime);
            }
            List<Layer> layers = composition.getLayerGroup(refId);
            // A refId without a layer group adds nothing.
            if (layers != null) {
                for (Layer precompLayer : layers) {
                    addTimeLineItems(precompLayer, offset, endTime, assets, outList);
                }
            }
        }
    }
}
