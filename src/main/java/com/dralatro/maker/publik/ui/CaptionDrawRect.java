/*
 * Draws a four-corner selection frame with corner icons over an object and turns touches on it
 * into move, scale, rotate and icon-tap callbacks. The caller passes in the corners with drawFrame
 * or setDrawRect, the current rotation with setAngle and the drag bounds with setShowRect, and
 * calls initbmp to load the icons. On ACTION_DOWN the code hit-tests the icons, then the rotate
 * handle, then the frame itself. A frame press turns on dragging after 10 ms. One-finger moves
 * then go through translate, or through scale when the press began on the handle. A two-finger
 * pinch scales and rotates, snapping near multiples of 90 degrees. scale and translate share
 * mListPointF, mAngle and mMatrix: each reports an unrotated rect to OnTouchListener.onRectChange
 * and then stores a new corner list.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import ae.quarevex.BitmapUtils2;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展加入对象
 */
public class CaptionDrawRect extends View {
   private final String TAG = "CaptionDrawRect";
   /**
    * Icons stay null until initbmp loads them, and onDraw skips any null one. Its hit area then
    * keeps its last bounds, which are empty at the start, so a touch cannot hit it.
    */
   private Bitmap rotationImgBtn = null; // 旋转图标
   private Bitmap mDeleteBitmap = null; // 删除图标
   private Bitmap mAlignBitmap = null;
   private Bitmap mEditBitmap = null;


   // 按下点
   private PointF prePointF = new PointF(0f, 0f);
   // 旋转区域
   private RectF rotationRectF = new RectF();
   // 删除区域
   private RectF delRectF = new RectF();
   /**
    * Hit areas for the align and edit icons. Each draw that paints the icon refreshes its area,
    * and ACTION_DOWN tests touches against it.
    */
   private RectF alignRectF = new RectF();
   private RectF editRectF = new RectF();

   private Path border = new Path(); //边框
   private Path borderTest = new Path(); //边框

   /**
    * Set when a second finger goes down and cleared on the next ACTION_DOWN. While it is set,
    * one-finger MOVE events are ignored, so the frame does not jump once a pinch ends.
    */
   private boolean mTwoPoint; //双指

   // 是否可以旋转
   private boolean canScalOrRotate = false;
   // 是否可以平移
   private boolean canMove = false;

   /**
    * Steps 1 → 2 → 0 → 1 on each align tap. The start value 1 matches the mid icon that initbmp
    * loads; 0 and 2 select the left and right icons.
    */
   private int textAlign = 1;

   /**
    * Index 0 colours the outline normally; index 1, a translucent red, is used while canMove is
    * true during a drag.
    */
   private int[] lineColor = new int[]{Color.WHITE, Color.argb(100, 255, 0, 0)};
   /**
    * Bounds that a drag may not carry the unrotated rect wholly beyond. setShowRect sets them;
    * until then the rect is empty, at the origin.
    */
   private RectF mShowRect = new RectF();
   private final float gap = 0.3f;

   private Paint m_paint = new Paint();

   // 是否显示
   private boolean isVisible = false;
   /**
    * When false, onDraw paints only the outline and returns before the icons, so every icon hit
    * area keeps the bounds of its last draw.
    */
   private boolean showControl = true;

   //对角线中心
   private PointF centerPointF = new PointF();

   //记录双指间的距离
   private double mStartLen;
   /**
    * The pinch rotation normalised with (360 + rotate) % 360, which is then tested for 90-degree
    * snapping.
    */
   private float mAngles;
   private float mTempAngle;
   /**
    * Finger-line angle from getDeg at the pinch baseline. It moves with each accepted step, except
    * while a snap holds it.
    */
   private float mStartAngle;
   /**
    * Reused by scale and translate, which reset it before each use, so no transform carries over
    * between calls.
    */
   private Matrix mMatrix = new Matrix();
   /**
    * Allows one scale-limit toast per excursion beyond the limits. It is cleared as soon as a step
    * falls back inside the range.
    */
   private boolean bToast;
   /**
    * Set on ACTION_DOWN from the icon hit areas and acted on at ACTION_UP. isItemClick is also
    * cleared by every move or scale step.
    */
   private boolean isDeleteClick = false;
   private boolean isAlignClick = false;
   private boolean isItemClick = false;
   private boolean isEditClick = false;

   /**
    * Gates drawing of the edit icon. While it is false, the edit hit area is not refreshed either.
    */
   public boolean mIsCanvasEditBtn;
   //长点击
   private final int MSG_LONG_TOUCH = 100;
   private static final int MSG_ANGLE = 101;

   /**
    * With no looper argument, the handler uses the looper of the thread that builds the view.
    * MSG_LONG_TOUCH turns on drag mode, redraws in the drag colour and tells the listener a touch
    * began. MSG_ANGLE clears the snap flag.
    */
   private Handler mHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
         switch (msg.what) {
            case MSG_LONG_TOUCH:
               canMove = true;
               invalidate();
               if (mListener != null)
                  mListener.onBeginTouch();
               break;
            case MSG_ANGLE:
               mCorrectAngle = false;
               break;
         }
         return false;
      }
   });
   /**
    * Where ACTION_DOWN happened. ACTION_UP compares against it to tell a tap, at most 10 px off on
    * each axis, from a drag.
    */
   private PointF mDownPoint = new PointF(0, 0);
   private onClickListener mClickListener;

   /**
    * Receives geometry changes and gesture phases. getLastScale must return the object's current
    * scale, because scale() adds each step's offset to it to enforce the limits.
    */
   public static interface OnTouchListener {
      public boolean onRectChange(RectF rect, float rotate, float scale);

      public float getLastScale();

      public float getWidth();

      public float getHeight();

      public void onBeginTouch();

      public void onPreTouchDown();

      public void onEndTouch();
   }

   /**
    * Receives taps that end within 10 px of where they started on each axis and that began on no
    * icon.
    */
   public interface onClickListener {
      public void onClick(float x, float y);
   }

   public CaptionDrawRect(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   /**
    * Rebuilds the path as a closed quadrilateral through the corners in list order. A list of any
    * other size leaves the path unchanged.
    */
   private void borderSetup(List<PointF> list, Path path) {
      if (4 == list.size()) {
         path.reset();
         path.moveTo(list.get(0).x, list.get(0).y);
         path.lineTo(list.get(1).x, list.get(1).y);
         path.lineTo(list.get(2).x, list.get(2).y);
         path.lineTo(list.get(3).x, list.get(3).y);
         path.close();
      }
   }

   /**
    * Distance between the first two pointers; for example, (0,0) and (30,40) give 50. If
    * MotionEvent rejects a pointer lookup with IllegalArgumentException, it returns 1, which keeps
    * later division by mStartLen finite.
    */
   private double getDistance(MotionEvent event) { //取得两点间的距离
      try {
         int point0 = event.getPointerId(0);
         int point1 = event.getPointerId(1);
         double x = Math.abs(event.getX(point0) - event.getX(point1));
         double y = Math.abs(event.getY(point0) - event.getY(point1));
         return Math.sqrt(x * x + y * y); // return the root value using sqrt
      } catch (IllegalArgumentException ie) {
         return 1.0f;
      }
   }

   /**
    * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180.
    */
   private float getDegree(MotionEvent event) {
      double delta_x = event.getX(0) - event.getX(1);
      double delta_y = event.getY(0) - event.getY(1);
      double radians = Math.atan2(delta_y, delta_x);
      return (float) Math.toDegrees(radians);
   }

   /**
    * Integer angle in degrees of the line from the first pointer to the second, truncated toward
    * zero; a at (0,0) and b at (10,10) give 45. It returns 0 when either pointer id is not below
    * the pointer count.
    */
   private int getDeg(MotionEvent event) {
      int index_1 = event.getPointerCount();
      int index_0 = event.getPointerId(0);
      int index_2 = event.getPointerId(1);

      if (index_0 >= index_1 || index_2 >= index_1) {
         return 0;
      }

      Point a = new Point((int) event.getX(index_0), (int) event.getY(index_0));
      Point b = new Point((int) event.getX(index_2), (int) event.getY(index_2));

      double cc = Math.atan2(b.y - a.y, b.x - a.x);

      return (int) (cc * 180 / Math.PI);
   }

   /**
    * True while a pinch is held at a snapped multiple of 90 degrees. A turn of more than 15
    * degrees from the baseline clears it, and so does a new ACTION_DOWN.
    */
   private boolean mCorrectAngle;
   /**
    * When true, the next rotate-handle move re-anchors prePointF before measuring; that move and
    * ACTION_DOWN both clear it.
    */
   private boolean mCorrect;

   public boolean isVisible() {
      return isVisible;
   }

   /**
    * Applies one scale/rotate step about the midpoint of corners 0 and 2 and returns true when the
    * step is rejected. MaxtrixAngle is the rotation to add to the stored corners, and currAngle is
    * the new absolute angle. mListener must be non-null.
    */
   private boolean scale(float mMatrixScale, float currAngle, float MaxtrixAngle, float offScale) {
      float currentScale = mListener.getLastScale() + offScale;
      // Limit check on the resulting scale. With a last scale of 1.0 and offScale 0.2 the result
      // is 1.2 and the step is accepted; with 10.7 and 0.2 the result is 10.9 and the step is
      // rejected.
      if (currentScale > 10.8f || currentScale < 0.45f) {
         if (!bToast) {
            bToast = true;
            Toast.makeText(getContext(), R.string.scale_limit, Toast.LENGTH_SHORT).show();
         }
         return true;
      }
      // Back inside the range, so a later excursion may show the toast again.
      bToast = false;

      // Indices 0 and 2 are taken as opposite corners. A null or empty list makes the step a no-op
      // that still returns false.
      if (mListPointF != null && mListPointF.size() > 0) {
         mMatrix.reset();
         float mMatrixX = (mListPointF.get(0).x + mListPointF.get(2).x) / 2;
         float mMatrxiY = (mListPointF.get(0).y + mListPointF.get(2).y) / 2;

         // First pass: scale and undo the current rotation so the reported rect is axis-aligned.
         // With mAngle 30, a frame rotated by 30 degrees maps back to an upright box.
         mMatrix.postScale(mMatrixScale, mMatrixScale, mMatrixX, mMatrxiY);
         mMatrix.postRotate(-mAngle, mMatrixX, mMatrxiY);

         int size = mListPointF.size();
         List<PointF> listPointFs = new ArrayList<>();
         for (int i = 0; i < size; i++) {
            PointF point = mListPointF.get(i);
            float[] array = {point.x, point.y};
            float[] dst = new float[2];
            mMatrix.mapPoints(dst, array);
            listPointFs.add(new PointF(dst[0], dst[1]));
         }
         RectF rect = new RectF();
         rect.set(listPointFs.get(0).x, listPointFs.get(0).y, listPointFs.get(2).x, listPointFs.get(2).y);

         listPointFs.clear();
         mMatrix.reset();
         // Second pass: rotate by the step's delta, not by the absolute angle, because the stored
         // corners already carry the previous rotation.
         mMatrix.postScale(mMatrixScale, mMatrixScale, mMatrixX, mMatrxiY);
         mMatrix.postRotate(MaxtrixAngle, mMatrixX, mMatrxiY);

         for (int i = 0; i < size; i++) {
            PointF point = mListPointF.get(i);
            float[] array = {point.x, point.y};
            float[] dst = new float[2];
            mMatrix.mapPoints(dst, array);
            listPointFs.add(new PointF(dst[0], dst[1]));
         }
         // The angle is committed before the listener is told and before the new corners replace
         // the old ones.
         mAngle = currAngle;
         mListener.onRectChange(rect, currAngle, offScale);
         setDrawRect(listPointFs);
      }
      return false;
   }

   /**
    * Moves the corners by the pointer delta since downPointF, then un-rotates the moved copy about
    * its new centre to get the rect for onRectChange. Rotation is unchanged, and mVisualScale is
    * passed through as the scale.
    */
   private void translate(PointF downPointF, float currX, float currY, float mVisualScale) {
      if (mListPointF != null && mListPointF.size() > 0) {
         mMatrix.reset();
         float mTransX = currX - downPointF.x;
         float mTransY = currY - downPointF.y;
         mMatrix.postTranslate(mTransX, mTransY);

         int size = mListPointF.size();
         List<PointF> listPointFs = new ArrayList<>();
         for (int i = 0; i < size; i++) {
            PointF point = mListPointF.get(i);

            float[] array = {point.x, point.y};
            float[] dst = new float[2];
            mMatrix.mapPoints(dst, array);
            listPointFs.add(new PointF(dst[0], dst[1]));
         }
         mMatrix.reset();
         float mMatrixX = (listPointFs.get(0).x + listPointFs.get(2).x) / 2;
         float mMatrxiY = (listPointFs.get(0).y + listPointFs.get(2).y) / 2;
         mMatrix.postRotate(-mAngle, mMatrixX, mMatrxiY);

         List<PointF> listPointF = new ArrayList<>();
         for (int i = 0; i < size; i++) {
            PointF point = listPointFs.get(i);

            float[] array = {point.x, point.y};
            float[] dst = new float[2];
            mMatrix.mapPoints(dst, array);
            listPointF.add(new PointF(dst[0], dst[1]));
         }

         RectF rect = new RectF();
         rect.set(listPointF.get(0).x, listPointF.get(0).y, listPointF.get(2).x, listPointF.get(2).y);

         // Drops a step that moves further in a direction where the rect already lies wholly
         // beyond mShowRect. For example, a leftward drag (mTransX < 0) is refused once rect.right
         // is left of mShowRect.left, while a rightward drag back is still allowed.
         if ((mTransX < 0 && rect.right < mShowRect.left)
                 || (mTransX > 0 && rect.left > mShowRect.right)
                 || (mTransY < 0 && rect.bottom < mShowRect.top)
                 || (mTransY > 0 && rect.top > mShowRect.bottom)) {
            return;
         }
         mListener.onRectChange(rect, mAngle, mVisualScale);
         // The stored corners keep their rotation; only the unrotated copy goes to the listener.
         setDrawRect(listPointFs);
      }
   }

   /**
    * Posted 50 ms after a drag or scale gesture ends. Every touch event cancels it first, so
    * onEndTouch fires only after 50 ms without a touch.
    */
   private Runnable mRunnable = new Runnable() {
      @Override
      public void run() {
         if (mListener != null)
            mListener.onEndTouch();

      }
   };

   /**
    * 对象矩形区域
    */
   private List<PointF> mListPointF;
   private OnUIClickListener mMenuClickLisenter;
   /**
    * Frame rotation in degrees, set by setAngle and by each accepted scale step. Pinch steps store
    * the normalised angle, while handle steps add to it without normalising.
    */
   private float mAngle;

   /**
    * Icon taps, dispatched on ACTION_UP. onAlignClick receives the new textAlign value: 0, 1 or 2.
    */
   public interface OnUIClickListener {
      public void onAlignClick(int aligntype);

      public void onDeleteClick();

      public void onEditClick();
   }

   /**
    * 设置操作点击事件
    */
   public void SetOnAlignClickListener(OnUIClickListener listener) {
      // Replaces any earlier listener. With null, icon taps are still taken in but no callback
      // runs.
      mMenuClickLisenter = listener;
   }

   /**
    * 设置移动监听
    */
   public void SetOnTouchListener(OnTouchListener listener) {
      // Move, scale and rotate steps run only while this listener is set, since the touch paths
      // check it before calling translate or scale.
      mListener = listener;
   }

   /**
    * 设置需要移动的矩形点信息
    */
   public void drawFrame(List<PointF> listPointFs) {

      // Shows the frame and keeps the caller's list reference. Later moves assign new lists
      // through setDrawRect instead of editing this one.
      isVisible = true;

      this.mListPointF = listPointFs;

      borderSetup(mListPointF, border);
      invalidate();

   }

   public List<PointF> getList() {
      return mListPointF;
   }

   public void initbmp() {
      // Until this runs, onDraw draws only the outline and no icon can be hit. The mid align icon
      // matches the starting textAlign of 1.
      rotationImgBtn = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_controller_new);
      mDeleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_delete_new);
      mAlignBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_mid_new);
      mEditBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_edit_new);

      setVisibility(View.VISIBLE);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Nothing is drawn unless the frame is visible and has exactly four corners, because the
      // icon code indexes corners 0 through 3.
      if (!isVisible) {
         return;
      }

      if (mListPointF == null) {
         return;
      }

      if (mListPointF.size() != 4) {
         return;
      }

      {
         // The outline colour follows canMove, so it changes once the long-touch message enables
         // dragging.
         m_paint.reset();
         //设置画笔颜色
         m_paint.setColor(lineColor[canMove ? 1 : 0]);
         m_paint.setAntiAlias(true);
         //设置画笔宽度
         m_paint.setStrokeWidth(4f);
         //绘制空心矩形
         m_paint.setStyle(Paint.Style.STROKE);
         // A software layer is set each draw so the shadow that follows is rendered on the stroked
         // path.
         setLayerType(LAYER_TYPE_SOFTWARE, null);
         m_paint.setShadowLayer(0.5f, 1, 1, Color.BLACK);

         canvas.drawPath(border, m_paint);

         // Second path, drawn with the same stroke and shadow but in a dark grey.
         m_paint.setColor(Color.rgb(41, 50, 52)); //默认是沉紫灰
         canvas.drawPath(borderTest, m_paint);

         if (!showControl)
            return;

         // { 绘制删除按钮
         {
            // The delete icon is centred on corner 0. Its hit area is recomputed on every draw, so
            // it follows the frame as it moves or rotates.
            if (mDeleteBitmap != null) {
               PointF point = mListPointF.get(0);
               canvas.drawBitmap(mDeleteBitmap, point.x - mDeleteBitmap.getHeight() / 2, point.y - mDeleteBitmap.getWidth() / 2, m_paint);
               // 计算删除区域
               delRectF.set(point.x - mDeleteBitmap.getWidth() / 2, point.y - mDeleteBitmap.getHeight() / 2,
                       point.x - mDeleteBitmap.getWidth() / 2 + mDeleteBitmap.getWidth(), point.y - mDeleteBitmap.getWidth() / 2 + mDeleteBitmap.getHeight());
            }
         }
         // }

         // { 绘制对齐按钮
         {
            // The align icon is centred on corner 1, and its current image reflects textAlign.
            if (mAlignBitmap != null) {
               PointF point = mListPointF.get(1);
               canvas.drawBitmap(mAlignBitmap, point.x - mAlignBitmap.getHeight() / 2, point.y - mAlignBitmap.getWidth() / 2, m_paint);

               alignRectF.set(point.x - mAlignBitmap.getWidth() / 2, point.y - mAlignBitmap.getHeight() / 2,
                       point.x - mAlignBitmap.getWidth() / 2 + mAlignBitmap.getWidth(), point.y - mAlignBitmap.getWidth() / 2 + mAlignBitmap.getHeight());
            }
         }
         // } 绘制对齐按钮

         // { 绘制旋转按钮
         {

            // The rotate/scale handle is centred on corner 2. A press inside its area sets
            // canScalOrRotate.
            if (rotationImgBtn != null) {

               // 计算旋转区域
               PointF point = mListPointF.get(2);
               canvas.drawBitmap(rotationImgBtn, point.x - rotationImgBtn.getHeight() / 2, point.y - rotationImgBtn.getWidth() / 2, m_paint);
               rotationRectF.set(point.x - rotationImgBtn.getWidth() / 2, point.y - rotationImgBtn.getHeight() / 2,
                       point.x - rotationImgBtn.getWidth() / 2 + rotationImgBtn.getWidth(), point.y - rotationImgBtn.getWidth() / 2 + rotationImgBtn.getHeight());
            }
         }
         // } 绘制旋转按钮

         // { 绘制编辑按钮
         if (mEditBitmap != null && mIsCanvasEditBtn) {
            // The edit icon, centred on corner 3, is drawn and hit-mapped only while
            // mIsCanvasEditBtn is true.
            PointF point = mListPointF.get(3);
            canvas.drawBitmap(mEditBitmap, point.x - mEditBitmap.getHeight() / 2, point.y - mEditBitmap.getWidth() / 2, m_paint);

            editRectF.set(point.x - mEditBitmap.getWidth() / 2, point.y - mEditBitmap.getHeight() / 2,
                    point.x - mEditBitmap.getWidth() / 2 + mEditBitmap.getWidth(), point.y - mEditBitmap.getWidth() / 2 + mEditBitmap.getHeight());

         }
         // } 绘制编辑按钮

      }
   }

   private OnTouchListener mListener;

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Coordinates of the first pointer, used by the one-finger paths.
      float currentX = event.getX();
      float currentY = event.getY();

      // With no corners, or while the frame is hidden, any pending drag is stopped and the event
      // goes to View's default handling.
      if (null == mListPointF || !isVisible) {
         canMove = false;
         mHandler.removeMessages(MSG_LONG_TOUCH);
         return super.onTouchEvent(event);
      }
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         if (mListener != null)
            mListener.onPreTouchDown();
      }

      // Any further event cancels a pending onEndTouch.
      mHandler.removeCallbacks(mRunnable);

      // Exactly two fingers means a pinch. The first finger's ACTION_DOWN has already gone through
      // the one-finger switch below.
      if (event.getPointerCount() == 2) {
         switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Records the baseline distance and finger angle, and sets mTwoPoint so one-finger
            // moves are ignored until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN: {
               mTempAngle = mAngle;
               double dist = getDistance(event);
               mStartLen = dist;
               mStartAngle = getDeg(event);
               mTwoPoint = true;
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               // Lifting a finger ends pinch handling for this event without resetting the
               // baselines.
               return false;
            case MotionEvent.ACTION_MOVE: {
               float mMatrixAngle = mAngle;
               mTempAngle = mMatrixAngle;
               double offLen = getDistance(event);
               // With mStartLen 100 and offLen 120, mMatrixScale is 1.2, the factor applied to the
               // corners, and offScale is 0.2, which is added to getLastScale for the limit check.
               float mMatrixScale = (float) (offLen / mStartLen);
               float offScale = (float) ((offLen - mStartLen) / mStartLen);

               // The candidate absolute rotation: the committed angle plus the finger line's turn
               // since the baseline.
               float currRotate = mTempAngle + getDeg(event) - mStartAngle;
               // Releases a snap once the fingers turn more than 15 degrees from the baseline kept
               // since the snap.
               if (mCorrectAngle && Math.abs(getDeg(event) - mStartAngle) > 15) {
                  mHandler.removeMessages(MSG_ANGLE);
                  mCorrectAngle = false;
               }
               // Brings the angle into 0..360 for inputs above -360; for example, -20 becomes 340.
               mAngles = (360 + currRotate) % 360;
               // True only when the committed angle is at least 5 degrees from every multiple of
               // 90 and the new angle is within 5 of one, that is, while entering a snap zone. For
               // example, mAngle 80 with mAngles 87 gives true.
               boolean diff = Math.abs(mAngle % 90) >= 5 && Math.abs(mAngle % 90) <= 85
                       && (Math.abs(mAngles % 90) < 5 || Math.abs(mAngles % 90) > 85);
               boolean result = false;
               if (!mCorrectAngle && diff) {
                  // 接近 90 度的整数倍时吸附到该角度
                  if (mAngles > 0) {
                     // Rounds to the nearby multiple. 87 gives (int)(87/90)*90 + 90 = 90, and 182
                     // gives 180. The negative branch mirrors this for a negative remainder.
                     if (mAngles % 90 < 5) {
                        currRotate = (int) (mAngles / 90) * 90;
                     } else if (mAngles % 90 > 85) {
                        currRotate = (int) (mAngles / 90) * 90 + 90;
                     }
                  } else {
                     if (mAngles % 90 > -5) {
                        currRotate = (int) (mAngles / 90) * 90;
                     } else if (mAngles % 90 < -85) {
                        currRotate = (int) (mAngles / 90) * 90 - 90;
                     }
                  }
                  // While snapped, later moves skip both scale calls until the 15-degree release,
                  // so both size and angle hold.
                  mCorrectAngle = true;
                  if (mListener != null) {
                     isItemClick = false;
                     // Rotates the stored corners by the snapped angle minus the committed one.
                     result = scale(mMatrixScale, currRotate, currRotate - mAngle, offScale);
                  }
               }
               // Free rotation: apply the normalised angle, rotating by its difference from
               // mAngle.
               if (!mCorrectAngle && mListener != null) {
                  isItemClick = false;
                  result = scale(mMatrixScale, mAngles, mAngles - mAngle, offScale);
               }

               // scale() hit the scale limit, so the event is reported as not handled.
               if (result)
                  return false;

               // Resetting the baseline makes each MOVE apply only the change since the previous
               // event. When scale() rejects a step, these lines are skipped, so the baseline stays.
               mStartLen = offLen;
               // While snapped, the angle baseline stays fixed, so the 15-degree release is
               // measured from where the snap happened.
               if (!mCorrectAngle || diff)
                  mStartAngle = getDeg(event);
            }
            return true;
         }
         return true;
      }
      // One-finger path. getAction is compared unmasked, so other pointer actions land in default.
      switch (event.getAction()) {
         case MotionEvent.ACTION_MOVE: {

            // Ignored after a pinch in the same gesture, or when the press began on the delete
            // icon.
            if (!isVisible || mTwoPoint || isDeleteClick)
               break;
            // Pivot for handle scaling and rotation: the midpoint of corners 0 and 2.
            centerPointF.set((mListPointF.get(0).x + mListPointF.get(2).x) / 2, (mListPointF.get(0).y + mListPointF.get(2).y) / 2);

            // canMove is turned on by the long-touch message sent 10 ms after a press inside the
            // frame.
            if (canMove) {
               if (mListener != null) {
                  isItemClick = false;
                  translate(prePointF, currentX, currentY, 0f);
               }
               // Moving the anchor each step means every translate applies only the delta since
               // the previous event.
               prePointF.set(currentX, currentY);
               return true;
            } else if (canScalOrRotate) {
               if (mCorrectAngle) {

               } else {
                  if (mCorrect) {
                     mCorrect = false;
                     prePointF.set(currentX, currentY);
                  }
                  //计算对角线的长度
                  double preDiagonalLen = Math.sqrt(Math.pow(prePointF.x - centerPointF.x, 2) + Math.pow((prePointF.y - centerPointF.y), 2)); //d^2 = x^2+y^2
                  //计算对角线的长度
                  double currDiagonalLen = Math.sqrt(Math.pow(currentX - centerPointF.x, 2) + Math.pow((currentY - centerPointF.y), 2));  //d^2 = x^2+y^2
                  //计算新的对象的缩放比例
                  float mMatrixScale = (float) (currDiagonalLen / preDiagonalLen);
                  // With the centre at (0,0), pre at (100,0) and current at (0,120), the lengths
                  // are 100 and 120, giving a scale of 1.2 and offScale 0.2. The radian difference
                  // is π/2, which is 90 degrees.
                  float offScale = (float) ((currDiagonalLen - preDiagonalLen) / preDiagonalLen);
                  //计算新的对象的角度
                  double radian = Math.atan2(currentY - centerPointF.y, currentX - centerPointF.x) - Math.atan2(prePointF.y - centerPointF.y, prePointF.x - centerPointF.x);
                  float newRotation = (float) ((float) radian * 180 / Math.PI);
                  // MaxtrixAngle is the new absolute angle and currAngle is the delta. scale()
                  // takes the absolute angle as its second argument and the delta as its third.
                  float MaxtrixAngle = newRotation + mAngle;
                  float currAngle = MaxtrixAngle - mAngle;
                  if (mListener != null) {
                     isItemClick = false;
                     // A rejected step returns without moving prePointF, so the next move measures
                     // from the same anchor.
                     if (scale(mMatrixScale, MaxtrixAngle, currAngle, offScale))
                        return false;
                     prePointF.set(currentX, currentY);
                  }
                  return true;
               }
            }
            // Other moves just track the pointer, so a later drag does not jump.
            prePointF.set(currentX, currentY);
         }
         return true;

         // A new gesture clears pending long-touch, drag, snap and pinch state.
         case MotionEvent.ACTION_DOWN:
            mHandler.removeMessages(MSG_LONG_TOUCH);
            mDownPoint.set(currentX, currentY);
            canMove = false;
            mCorrectAngle = false;
            mCorrect = false;
            mTwoPoint = false;
            if (isVisible) {
               isItemClick = false;
               // Only areas set by an earlier draw can match. Overlaps resolve in order: delete,
               // then align, then edit, then the rotate handle.
               isDeleteClick = delRectF.contains(currentX, currentY);
               isAlignClick = alignRectF.contains(currentX, currentY);
               isEditClick = editRectF.contains(currentX, currentY);

               // { 删除点击事件
               if (isDeleteClick) {

                  return true;

               } else// { 对齐点击事件
                  if (isAlignClick) {
                     return true;

                  } else // { 编辑点击事件
                     if (isEditClick) {
                        return true;

                     } else {
                        // { 旋涡点击事件
                        canScalOrRotate = rotationRectF.contains(currentX, currentY);
                        // }

                        RectF outRectf = new RectF();
                        Path outPath = new Path();
                        // Hit-tests the real, possibly rotated, quadrilateral rather than its
                        // bounding box; the region is clipped to the path's bounds.
                        borderSetup(mListPointF, outPath);
                        outPath.computeBounds(outRectf, true); //构造一个区域对象，注意这个构造方法的参数
                        Region region = new Region();
                        //参数rg为一个边界。是一个近似path的矩形，实际上Region内部是用路径去描述的
                        region.setPath(outPath, new Region((int) outRectf.left, (int) outRectf.top, (int) outRectf.right, (int) outRectf.bottom));  //判断点击的区域是否在Path上
                        if (region.contains((int) currentX, (int) currentY)) {
                           isItemClick = true;
                           // The frame becomes draggable after 10 ms. An UP or CANCEL before then
                           // removes the message.
                           mHandler.sendEmptyMessageDelayed(MSG_LONG_TOUCH, 10);
                        }
                        prePointF.set(currentX, currentY);

                     }
            }
            return true;

         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP:
            // Ending the gesture cancels a pending drag start and snap release.
            mHandler.removeMessages(MSG_LONG_TOUCH);
            mHandler.removeMessages(MSG_ANGLE);
            canMove = false;
            if (isVisible) {
               // { 复位标志
               canScalOrRotate = false;
               canMove = false;
               // Icon actions fire on release wherever the finger is, as long as the press began
               // on the icon.
               if (isDeleteClick) {
                  isDeleteClick = false;
                  if (null != mMenuClickLisenter) {
                     mMenuClickLisenter.onDeleteClick();
                  }
               } else if (isAlignClick) {
                  // Steps the alignment 1 → 2 → 0 → 1.
                  if (++textAlign > 2)
                     textAlign = 0;

                  // The icon and callback change only while a listener is set, but textAlign
                  // advances either way.
                  if (null != mMenuClickLisenter) {
                     if (textAlign == 0)
                        mAlignBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_left_new);
                     else if (textAlign == 1)
                        mAlignBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_mid_new);
                     else
                        mAlignBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subtitle_effect_right_new);
                     mMenuClickLisenter.onAlignClick(textAlign);
                  }
                  isAlignClick = false;
               } else if (isEditClick) {
                  isEditClick = false;
                  if (null != mMenuClickLisenter) {
                     mMenuClickLisenter.onEditClick();
                  }
               } else {
                  // A tap ends within 10 px on each axis of its start. For example, down at
                  // (100,100) and up at (108,95) is a tap, while (112,100) is a drag.
                  isItemClick = (Math.abs(mDownPoint.x - currentX) > 10 || Math.abs(mDownPoint.y - currentY) > 10) ? false : true;

                  if (isItemClick) {
                     if (mClickListener != null) {
                        mClickListener.onClick(currentX, currentY);
                     }
                  } else {
                     // After a drag or scale, onEndTouch is scheduled 50 ms later.
                     if (mListener != null) {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 50);
                     }
                  }
               }
            } else {
               if (mClickListener != null) {
                  mClickListener.onClick(currentX, currentY);
               }
            }
            // }
            invalidate();
            break;
         default:
            return true;
      }
      return true;
   }

   public void recycle() {
      // Hides the view and recycles the delete, rotate and align bitmaps, nulling them so onDraw
      // skips them. initbmp must run again before they reappear.
      setVisibility(View.GONE);
      if (mDeleteBitmap != null) {
         mDeleteBitmap.recycle();
         mDeleteBitmap = null;
      }
      if (rotationImgBtn != null) {
         rotationImgBtn.recycle();
         rotationImgBtn = null;
      }
      if (mAlignBitmap != null) {
         mAlignBitmap.recycle();
         mAlignBitmap = null;
      }
      // Drops every pending message and runnable, including a scheduled onEndTouch.
      mHandler.removeCallbacksAndMessages(null);
   }


   /**
    * 携带更新矩形对象点显示
    */
   public void setDrawRect(List<PointF> listPointFs) {

      // A null or empty list only triggers a redraw and keeps the current corners.
      if (null == listPointFs || 0 == listPointFs.size()) {
         invalidate();
         return;
      }
      // Keeps the reference it is given. scale and translate always pass freshly built lists.
      this.mListPointF = listPointFs;

      borderSetup(listPointFs, border);

      invalidate();
   }

   public void setShowControl(boolean showControl) {
      this.showControl = showControl;
      this.invalidate();
   }

   public void setShowRect(RectF rect) {
      RectF showRect = new RectF(rect);
      // The caller's rect is copied, and the stored bounds are BitmapUtils2.scaleRectF of that
      // copy with a factor of 0.7 on each axis.
      mShowRect = BitmapUtils2.scaleRectF(showRect, 0.7f, 0.7f);
   }

   public void setAngle(float currCaptionAngle) {
      // Must match the rotation of the supplied corners, because scale and translate un-rotate by
      // mAngle to build the reported rect.
      mAngle = currCaptionAngle;
   }

   public void setClickListener(onClickListener listener) {
      this.mClickListener = listener;
   }

   public void setVisibleUI(boolean isVisible) {
      if (this.isVisible != isVisible) {
         // Redraws only when the value actually changes.
         this.isVisible = isVisible;
         this.invalidate();
      }
   }

   public boolean isShowControl() {
      return showControl;
   }

   public void setIsCanvasEditBtn(boolean isCanvasEditBtn) {
      // No redraw here; the edit icon appears or disappears on the next draw.
      mIsCanvasEditBtn = isCanvasEditBtn;
   }

}
