/*
 * Handles the WatermarkFragment's editing buttons by the action code fixed at construction. Code 0
 * anchors the DragView by a corner, edge or center picked from the clicked view's id, and code 1
 * nudges it a small step. Codes 2 and 4 switch to the replace and position menus, code 3 opens the
 * alpha menu, and any other code resets to adding a watermark. Codes 0 and 1 set hasChanges and
 * call update only while showRectF is non-empty.
 */
package app.subtitle.edit;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.dralatro.maker.publik.ui.DragView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class DragHandleClickListener implements android.view.View.OnClickListener {
	public final int action;
	public final WatermarkFragment host;

	public DragHandleClickListener(WatermarkFragment rotateEditor, int action) {
		this.action = action;
		this.host = rotateEditor;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		final WatermarkFragment rotateEditor = this.host;
		DragView dragView;
		switch (action) {
		// Each axis is the rectangle's center minus the chosen edge, with 1 added on the right and
		// bottom sides, or 0.5 for a middle axis: a rect with left 0.2 and right 0.6 gives x = 0.4
		// - 0.2 = 0.2 for the left buttons and 1.4 - 0.6 = 0.8 for the right ones.
		case 0: {
			int id = view.getId();
			dragView = rotateEditor.dragView;
			if (dragView != null && !dragView.getShowRectF().isEmpty()) {
				rotateEditor.hasChanges = true;
				dragView = rotateEditor.dragView;
				PointF f;
				RectF showRectF = dragView.getShowRectF();
				f = new PointF();
				if (id == R.id.btn_left_top) {
					f.set(showRectF.centerX() - showRectF.left,
							showRectF.centerY() - showRectF.top);
				} else {
					if (id == R.id.btn_right_top) {
						f.set((showRectF.centerX() + 1.f) - showRectF.right,
								showRectF.centerY() - showRectF.top);
					} else {
						if (id == R.id.btn_left_center) {
							f.set(showRectF.centerX() - showRectF.left,
									0.5f);
						} else {
							if (id == R.id.btn_right_center) {
								f.set((showRectF.centerX() + 1.f) - showRectF.right,
										0.5f);
							} else {
								if (id == R.id.btn_left_bottom) {
									f.set(showRectF.centerX() - showRectF.left,
											(showRectF.centerY() + 1.f) - showRectF.bottom);
								} else {
									if (id == R.id.btn_right_bottom) {
										f.set((showRectF.centerX() + 1.f) - showRectF.right,
												(showRectF.centerY() + 1.f) - showRectF.bottom);
									} else {
										if (id == R.id.btn_center_top) {
											f.set(0.5f,
													showRectF.centerY() - showRectF.top);
										} else {
											if (id == R.id.btn_center_bottom) {
												f.set(0.5f,
														(showRectF.centerY() + 1.f) - showRectF.bottom);
											} else {
												// An id that matches none of these buttons leaves
												// the point at (0, 0), and that point is still
												// passed to update.
												if (id == R.id.btn_center) {
													f.set(0.5f, 0.5f);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				dragView.update(f);
			}
			break;
		}
		// Shifts the rectangle's center by 0.01 along one axis, so a move-top click on a rect
		// centered at (0.5, 0.5) updates to (0.5, 0.49).
		case 1: {
			int id = view.getId();
			PointF f;
			dragView = rotateEditor.dragView;
			if (dragView != null) {
				if (!dragView.getShowRectF().isEmpty()) {
					rotateEditor.hasChanges = true;
					dragView = rotateEditor.dragView;
					RectF showRectF;
					showRectF = dragView.getShowRectF();
					f = new PointF();
					if (id == R.id.btn_move_top) {
						f.set(showRectF.centerX(),
								showRectF.centerY() - 0.01f);
					} else {
						if (id == R.id.btn_move_bottom) {
							f.set(showRectF.centerX(),
									showRectF.centerY() + 0.01f);
						} else {
							if (id == R.id.btn_move_left) {
								f.set(showRectF.centerX() - 0.01f,
										showRectF.centerY());
							} else {
								if (id == R.id.btn_move_right) {
									f.set(showRectF.centerX() + 0.01f,
											showRectF.centerY());
								}
							}
						}
					}
					dragView.update(f);
				}
			}
			break;
		}
		case 2: {
			rotateEditor.onMenuSelected(R.id.rb_replace);
			break;
		}
		case 3: {
			WatermarkFragment.onAlphaMenuClick(rotateEditor);
			break;
		}
		case 4: {
			rotateEditor.onMenuSelected(R.id.rb_position);
			break;
		}
		default:
			rotateEditor.resetToAddWatermark();
			break;
		}
	}
}
