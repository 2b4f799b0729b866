package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.selrarix.teacher.assistant.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link RecyclerView.ItemDecoration} that draws lines at the keylines of a {@link
 * CarouselLayoutManager}.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
  public final Paint paint;

  /** The keylines to draw around. */
  public List keylines;

  /**
   * Starts with an empty unmodifiable list, so nothing is drawn until keylines is replaced. The 5
   * width and magenta are only defaults: onDrawOver sets the width, and each keyline sets the color.
   */
  public CarouselDebugDecoration() {
    this.paint = new Paint();
    this.keylines = Collections.unmodifiableList(new ArrayList<>());

    paint.setStrokeWidth(5f);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // The width is read from a dimension resource on every draw, so it follows the parent's
    // current resources.
    paint.setStrokeWidth(
        parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));

    for (Keyline keyline : (List<Keyline>) keylines) {
      // Blend magenta into blue with a ratio of 0.
      float inverseRatio = 1f - 0f;
      // With ratio 0, each channel is magenta's own value, e.g. alpha 255 * 1 + 255 * 0 = 255, so
      // every keyline is drawn in magenta.
      float alpha = Color.alpha(Color.MAGENTA) * inverseRatio + Color.alpha(Color.BLUE) * 0f;
      float red = Color.red(Color.MAGENTA) * inverseRatio + Color.red(Color.BLUE) * 0f;
      float green = Color.green(Color.MAGENTA) * inverseRatio + Color.green(Color.BLUE) * 0f;
      float blue = Color.blue(Color.MAGENTA) * inverseRatio + Color.blue(Color.BLUE) * 0f;
      paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

      // Both casts require the parent's layout manager to be a CarouselLayoutManager; any other
      // manager throws ClassCastException.
      float keylineY =
          ((CarouselLayoutManager) parent.getLayoutManager()).getPaddingTop();
      OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper((CarouselLayoutManager) parent.getLayoutManager());
      canvas.drawLine(
          0f,
          keylineY,
          0f,
          orientationHelper.getEnd() - orientationHelper.getEndPadding(),
          paint);
    }
  }
}
