package app.task;

import com.core.VirtualVideo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

import animation.transform.StickerItem;

import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;

import layer.TransformCommand;

/** Runs one of several deferred actions, chosen by {@code taskType}. */
public final class TaskRunnable implements Runnable{
public final int taskType;
public final Object target;
public final Object argument;
/**
 * Each case casts target and argument to the types it needs; a wrong type throws
 * ClassCastException.
 */
@Override public final void run(){
    switch(taskType) {
    case 4: { 
                SortModel.applyName((SortModel) target,(String) argument);
            

    break; }
    case 9: { 
                // The watermark picked in the watermark panel is prepared off the main thread.
                app.subtitle.edit.WatermarkFragment.onMediaSelected((app.subtitle.edit.WatermarkFragment) target, (com.core.models.MediaObject) argument);
            

    break; }
    case 15: { 
                    // The text element posted from the poster editor's trash step: it goes into the
                    // container and is selected there, as the other elements are at once.
                    StickerLayout container = (TrashElementContainerView) target;
                    StickerItem element = (StickerItem) argument;
                    container.addElement(element, true, -1, -1, null);
                    container.trySelectElement(element);
            

    break; }
    case 18: { 
                ((ThumbDownHandler) target).assignVirtualVideo((VirtualVideo) argument);
            

    break; }
    case 24: { 
                // The delete step's animation has ended: the element is deleted and the callback told.
                ((TransformCommand) target).deleteElement((OneArgFunction) argument);
            

    break; }
    case 25: { 
                ((TransformCommand) target).deleteElement((OneArgFunction) argument);
            

    break; }
    case 26: { 
                TransformCommand handler = (TransformCommand) target;
                OneArgFunction oneArgFunction = (OneArgFunction) argument;
                handler.stickerLayout.invalidate();
                handler.stickerLayout.unselectElement();
                oneArgFunction.invoke(Boolean.TRUE);
            

    break; }
    case 28: { 
                QuoteCreateActivity quoteCreateActivity = (QuoteCreateActivity) target;
                NoArgFunction noArgFunction = (NoArgFunction) argument;
                // Focus and cursor are cleared before the callback runs.
                quoteCreateActivity.getBinding().quoteInput.clearFocus();
                quoteCreateActivity.getBinding().quoteInput.setCursorVisible(false);
                noArgFunction.invoke();
            

    break; }
    default:
    break;
    }
}

public TaskRunnable(int taskType,Object target, Object argument) {
    this.taskType = taskType;
    this.target = target;
    this.argument = argument;
}
}
