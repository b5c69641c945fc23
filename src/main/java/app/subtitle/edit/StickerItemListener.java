/*
 * Serves as the click handler for a sticker's rotate handle on the preview and as the item handler
 * for the sticker editor's lists, with position choosing which list. A handle click pauses the
 * player, finds the sticker by the view's id and starts editing a copy of it. An item click loads
 * a style category, selects a style, or places the chosen sticker at the player's current
 * position.
 */
package app.subtitle.edit;

import app.data.StickerLoader;
import app.data.StyleListCallback2;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.ui.SinglePointRotate;

public final class StickerItemListener
    implements OnItemClickListener, SinglePointRotate.onClickListener {
  public final StickerEditFragment editor;
  public final int position;

  public StickerItemListener(StickerEditFragment editor, int position) {
    this.position = position;
    this.editor = editor;
  }

  @Override
  public void onClick(SinglePointRotate rotate) {
    StickerEditFragment fragment = this.editor;
    IPlayer player = fragment.videoEditorHandler;
    if (player != null) {
      player.pause();
    }

    int id = rotate.getId();
    // indexOfId returns -1 when no listed sticker has this id. The click then only pauses the
    // player.
    int index = fragment.indexOfId(id);
    StickerInfo info;
    if (index != -1) {
      info = (StickerInfo) fragment.list1.get(index);
    } else {
      info = null;
    }

    if (info != null) {
      fragment.thumbNailLines.editSub(id, true);
      // selectedFont gets a new StickerInfo built from the listed entry, not the entry itself.
      fragment.selectedFont = new StickerInfo(info);
      fragment.pauseEditing(true);
    }
  }

  @Override
  public void onItemClick(int index, Object item) {
    StickerEditFragment fragment = this.editor;
    switch (this.position) {
      case 0:
        // Position 0 items are ISortApi entries, and a null id skips loading. The loaded category
        // comes back through FetchCallback, which is wrapped together with the loader and the id.
        String styleId = ((ISortApi) item).getId();
        if (styleId != null) {
          StickerLoader loader = fragment.lifecycleOwner.getValue();
          FetchCallback fetchCallback = new FetchCallback(fragment, styleId);
          loader.loadCategoryInfo(loader.type, styleId, loader.cacheable,
                  new StyleListCallback2(fetchCallback, loader, styleId));
        }
        break;
      case 1:
        fragment.hasUnsavedChanges = true;
        fragment.onStyleSelected(index);
        break;
      default:
        StickerInfo info = (StickerInfo) item;
        if (fragment.videoEditorHandler.isPlaying()) {
          fragment.pausePlayback();
        }

        // In full-screen mode, the pending edit is committed before a new sticker is placed.
        if (fragment.fullScreen) {
          fragment.commitEdit();
        }

        fragment.categoryIndex = -1;
        // The position is read once, so selection and display use the same time.
        int currentPosition = fragment.videoEditorHandler.getCurrentPosition();
        // indexOfId gives -1 when this sticker is not yet listed, and that value is passed on
        // unchanged.
        fragment.selectStickerAt(currentPosition, fragment.indexOfId(info.getId()));
        fragment.showStickerAt(currentPosition, info);
        break;
    }
  }
}
