/*
 * Renders editable text as a sticker, either as a wrapped StaticLayout block or bent along a
 * circle in one of two directions. Setters store style state (size range, case, font style,
 * outline, shadow, spacing, curve angle) in fields and on the two TextPaints. The fit and rebuild
 * methods turn that state into layout objects, shrinking the size and trimming the text when it
 * does not fit the norm rectangle. The curve angle sets a circle radius from the text width, and
 * the arc code derives the sticker's size from that radius, so updateCurve or a fit must run after
 * text or angle changes. draw applies the inherited matrix, routes the shadow to the outline or
 * the fill, and dispatches on curveMode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorratra.eSportsDorraTra.R;

/**
 * Ordered against other stickers by layer index through compareTo; the raw Comparable accepts any
 * object, and anything that is not a StickerItem fails the cast there.
 */
public class TextSticker extends StickerItem implements Comparable {

  /**
   * Last angle given to setCurveAngle, in degrees with its sign; the sign picks curveMode and the
   * magnitude sets radius.
   */
  public float curveAngle;
  /**
   * Rounded pixel width of the text on one line, newlines read as spaces, saved by setCurveAngle
   * when the angle is nonzero.
   */
  public float textWidth;
  public final Context context;
  public final TextPaint textPaint;
  /**
   * Stroke paint for the outline layout; the setters keep its size, typeface, letter spacing and
   * underline in step with textPaint so both layouts break lines at the same places.
   */
  public TextPaint outlinePaint;
  /**
   * Replaced by a fresh copy of textPaint on each arc draw, so centering it and clearing its
   * shadow there leave textPaint untouched.
   */
  public TextPaint curvePaint;
  /**
   * Built only when there is an outline and drawn before layout, so the fill covers the inner half
   * of the stroke.
   */
  public StaticLayout outlineLayout;
  public StaticLayout layout;
  /**
   * What gets drawn, after the case transform; originalText keeps the string given to setText so
   * cases 0 and 3 can start again from it.
   */
  public String text;
  public String originalText;
  public Typeface typeface;
  /**
   * Both rectangles are reset together to (0, 0, width, height) by the sizing methods; norm is the
   * box the fit methods measure against and drawStraightText offsets by.
   */
  public Rect bounds;
  public Rect norm;
  public Rect textBounds = new Rect();
  /**
   * Pixels of padding, added twice to each arc dimension and once to the summed straight width
   * when no layout exists.
   */
  public int norm_padding = 10;
  /**
   * Arc box size written by updateCurve and both arc draw methods; getArcHeight reads norm_hArc
   * for curved text.
   */
  public double norm_wArc = 0;
  public double norm_hArc = 0;
  /**
   * Circle radius in pixels for arc text; it stays 0 until setCurveAngle gets a nonzero angle, and
   * the arc formulas divide by it.
   */
  public float radius = 0;
  /**
   * 0 is straight, 1 draws through drawArcTextUp, 2 through drawArcTextDown; set only by
   * setCurveAngle from the angle's sign.
   */
  public int curveMode;
  public Layout.Alignment _alignment;
  public boolean _strike = false;
  /**
   * _font 1 to 3 picks bold, italic or bold italic and 0 normal; _case 0 to 3 picks original,
   * upper, lower or capitalized. setText re-applies both.
   */
  public int _font = 0;
  public int _case = 0;
  public boolean _underline = false;
  public int shadowColor = Color.BLACK;
  public int shadow_radius = 0;
  public float shadow_dx = 0, shadow_dy = 0;
  /**
   * Size bounds in pixels, converted from sp by the setters; the fit methods step from maxTextSize
   * down toward minTextSize.
   */
  public float maxTextSize;
  public float minTextSize;
  public int outlineColor = Color.WHITE;
  /**
   * Below 1 means no outline in draw and the arc methods; fitTextAndBackground instead accepts any
   * positive width.
   */
  public float outlineWidth = 0;
  public int backgroundColor;
  /**
   * 0 to 255, applied to backgroundPaint for both the COLOR and TEXTURE fills.
   */
  public int backgroundAlpha;

  public Drawable background;
  public Paint backgroundPaint;
  /**
   * Tiled by drawBackground when backgroundType is TEXTURE, so it must be set before drawing in
   * that mode.
   */
  public Bitmap texture;
  public BackgroundType backgroundType;
  /**
   * Passed unchanged to every StaticLayout built here: each line's height is scaled by the
   * multiplier, then the extra pixels are added.
   */
  public float lineSpacingMultiplier = 1.0f;
  public float lineSpacingExtra = 1.0f;
  /**
   * Raw step count kept by setLetterSpacing; the paints get this value times 0.02.
   */
  public float letterSpacing = 0;

  /**
   * What drawBackground paints behind straight text: nothing, a flat color, or a repeating bitmap.
   */
  public enum BackgroundType {

    NONE("NONE"), COLOR("COLOR"), TEXTURE("TEXTURE");

    BackgroundType(String s) {
    }
  }

  public TextSticker(Context context) {

    this(context, null);
  }
  /**
   * A null drawable is replaced by the transparent resource, since the empty-text size queries
   * read the background's intrinsic size.
   */
  public TextSticker(Context context, Drawable drawable) {

    background = drawable;

    this.context = context;

    if (drawable == null) {
      background = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
    }
    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // Both size fields still hold 0 here, so the paints start at size 0 until setTextSizeSp or
    // setMaxTextSize and a fit have run.
    minTextSize = spToPx(getMinTextSize());
    maxTextSize = spToPx(maxTextSize);
    _alignment = Layout.Alignment.ALIGN_CENTER;
    textPaint.setTextSize(maxTextSize);
    outlinePaint.setTextSize(maxTextSize);
    // Round joins keep thick outlines from forming spikes at sharp glyph corners.
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setDither(true);
    outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    outlinePaint.setAntiAlias(true);
    curvePaint = new TextPaint(textPaint);

    // With no text yet, both rectangles take the background drawable's intrinsic size.
    bounds = new Rect(0, 0, getContentWidth(), getContentHeight());
    norm = new Rect(0, 0, getContentWidth(), getContentHeight());
    backgroundColor = Color.TRANSPARENT;
    backgroundAlpha = 255;
    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundType = BackgroundType.NONE;
  }

  /**
   * Widest line in pixels, found by scanning every line and starting from 0.
   */
  public static float measureMaxLineWidth(StaticLayout staticLayout) {
    int lines = staticLayout.getLineCount();
    float maxWidth = 0;
    for (int line = 0; line < lines; line++) {
      if (staticLayout.getLineWidth(line) > maxWidth) {
        maxWidth = staticLayout.getLineWidth(line);
      }
    }
    return maxWidth;
  }

  /**
   * Uses the font scale density, so the user's font-size setting enlarges text; 20sp at
   * scaledDensity 2.0 gives 40px.
   */
  public final float spToPx(float sp) {
    return sp * context.getResources().getDisplayMetrics().scaledDensity;
  }

  /**
   * Draws text bent along a circle and rewrites norm_hArc and norm_wArc on the way. It pops the
   * canvas save made in draw, and needs non-null text and a nonzero radius.
   */
  public final void drawArcTextUp(Canvas canvas) {

    PointF pointF = getCenterPoint();

    Path path = new Path();
    curvePaint = new TextPaint(textPaint);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    // Degrees of arc the text covers: bounds width times 360 over the circumference. Example:
    // width 200 at radius 127.3 (a 90 degree curve) gives 72000 / 800 ≈ 90.
    double round = Math.round(textBounds.width() * 360);
    double degree = round / (6.283185307179586d * radius);
    // Half the arc in radians; its cosine gives the arc's rise r(1 − cos) and its sine the chord
    // 2r·sin.
    double angle = Math.toRadians(degree) / 2.0d;
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);

    double value_H1 = 0;
    // Past a half circle the arc needs more height than its rise, so height is added in proportion
    // to the degrees beyond 180.
    if (degree > 180.0) {
      value_H1 = (this.textBounds.height() / 180.0d) * (degree - 180.0d);
    }
    double value_H = (double) (norm_padding + this.textBounds.height()) + value_H1;
    double norm_padding2 = (double) norm_padding;
    value_H = value_H + norm_padding2;
    // Example: text height 40, padding 10, 90 degrees: 10 + 40 + 10 plus 127.3 × (1 − 0.707) ≈
    // 97.3.
    norm_hArc = value_H + (radius * (1.0d - cos));
    double value_W, diameter;
    // Side allowance for glyph height grows with the arc up to 180 degrees, then stays at twice
    // the height.
    if (degree <= 180.0d) {

      value_W = (((this.textBounds.height() / 180.0d) * 2.0d) * degree);
    } else {
      value_W = (double) (this.textBounds.height() * 2);
    }
    norm_padding2 = (double) (norm_padding * 2);
    value_W += norm_padding2;
    diameter = radius * 2.0f;
    // Below a half circle the chord spans the arc; from 180 degrees the full diameter is used plus
    // sin of 90 degrees, which is 1.
    if (degree < 180.0d) {
      value_W += diameter * sin;
    } else {
      norm_padding2 = Math.sin(Math.toRadians(180.0d) / 2.0d);
      value_W += diameter + norm_padding2;
    }
    // Example continued: 40/180 × 2 × 90 = 40, plus 20 padding, plus 254.6 × 0.707 ≈ 180, about
    // 240 in all.
    norm_wArc = value_W;

    canvas.translate(0.0f, radius - pointF.y + this.textBounds.height());

    // The rotation moves the circle's starting point, where centered text with zero offset is
    // placed; drawArcTextDown pairs 270 degrees with a counter-clockwise circle.
    canvas.rotate(90.0f, pointF.x, pointF.y);
    path.addCircle(pointF.x, pointF.y, (float) radius, Path.Direction.CW);
    curvePaint.setTextAlign(Paint.Align.CENTER);
    // The outline is drawn first with its own paint copy so the fill lands on top; with an outline
    // the shadow moves to that copy and curvePaint's is cleared, as draw does.
    if (outlineWidth >= 1) {
      TextPaint outlinePaint2 = new TextPaint(curvePaint);

      outlinePaint2.setStyle(Style.STROKE);
      outlinePaint2.setDither(true);
      outlinePaint2.setStrokeWidth(outlineWidth);
      outlinePaint2.setStrokeJoin(Join.ROUND);
      outlinePaint2.setAntiAlias(true);
      outlinePaint2.setColor(outlineColor);
      outlinePaint2.setAlpha(255);

      curvePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      if (shadow_radius > 0) {
        // With a shadow radius the outline also fills, so its shadow follows the whole glyph shape
        // rather than the stroke alone.
        outlinePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
      }
      outlinePaint2.setShadowLayer((float) shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      canvas.drawTextOnPath(getText(), path, 0f, 0f, outlinePaint2);
      canvas.drawTextOnPath(getText(), path, 0f, 0f, curvePaint);
    } else {
      canvas.drawTextOnPath(getText(), path, 0f, 0f, curvePaint);
    }
    // Pops the save made in draw.
    canvas.restore();
  }


  /**
   * Truncates the last computed arc height, which is stale until updateCurve or an arc draw has
   * run for the current text and angle; empty text falls back to the background's height.
   */
  public final int getArcHeight() {
    if (text == null || text.length() <= 0) {
      return background.getIntrinsicHeight();
    }
    return (int) norm_hArc;
  }

  /**
   * Straight width: the widest line of the current layout if one exists, else summed glyph widths
   * plus padding (see measureStraightWidth).
   */
  public final int measureTextWidth() {

    if (text == null || text.length() <= 0) {
      return background.getIntrinsicWidth();
    }

    Rect rect = new Rect();
    int numChars = text.length();
    float[] width = new float[numChars];
    int actual_count = textPaint.getTextWidths(text, 0, numChars, width);
    textPaint.getTextBounds(text, 0, text.length(), rect);

    return measureStraightWidth(actual_count, width);
  }


  /**
   * Width the text needs when drawn on the arc as a single line.
   * Without '\n' chars the straight text width is returned.
   */
  public final int measureSingleLineWidth() {
    if (text == null || text.length() <= 0) {
      return background.getIntrinsicWidth();
    }

    // Arc text is drawn as one run, so newlines become spaces and the width covers the whole
    // string on one line.
    if (!hasNewline(getText())) {
      return measureTextWidth();
    } else {
      String textCopy = String.copyValueOf(getText().toCharArray());
      textCopy = textCopy.replace("\n", " ");
      return Math.round(textPaint.measureText(textCopy));
    }
  }

  public float getCurveAngle() {
    return curveAngle;
  }

  /**
   * Once a layout exists its full height, line spacing included, is returned; before that, the
   * glyph bounds height of the single run.
   */
  public final int getTextHeight() {
    if (text == null || text.length() <= 0) {
      return background.getIntrinsicHeight();
    }

    Rect bounds_local = new Rect();
    textPaint.getTextBounds(text, 0, text.length(), bounds_local);
    int height = bounds_local.height();
    if(layout == null)
    return height;

    return layout.getHeight();
  }

  /**
   * Widest layout line rounded up, or without a layout each glyph width plus 0.5 rounded: 10.2 and
   * 7.6 become 11 and 8, total 19, with no padding added.
   */
  public final int getTextWidth() {
    if (text == null || text.length() <= 0) {
      return background.getIntrinsicWidth();
    }

    Rect bounds_local = new Rect();
    int numChars = text.length();
    float[] width = new float[numChars];
    int actual_count = textPaint.getTextWidths(text, 0, numChars, width);
    textPaint.getTextBounds(text, 0, text.length(), bounds_local);
    outlinePaint.getTextBounds(text, 0, text.length(), bounds_local);

    if (this.layout == null) {
      int sumChars = 0;
      for (int i = 0; i < actual_count; i++) {
        sumChars += Math.round(width[i] + 0.5f);
      }
      return sumChars;
    } else {
      return (int) Math.ceil(measureMaxLineWidth(this.layout));
    }
  }

  public float getLetterSpacing() {
    return letterSpacing;
  }

  public float getLineSpacingExtra() {
    return lineSpacingExtra;
  }

  public float getMinTextSize() {
    return minTextSize;
  }

  /**
   * Reads the fill paint only; the outline paint can hold a different alpha, since draw resets it
   * to 255.
   */
  public int getOpacity() {
    Log.e("opacity", "==" + textPaint.getAlpha());
    return textPaint.getAlpha();
  }

  public float getShadowDx() {
    return shadow_dx;
  }

  public float getShadowDy() {
    return shadow_dy;
  }

  public int getShadowRadius() {
    return shadow_radius;
  }

  @Override
  public Drawable getDrawable() {
    return background;
  }

  public String getText() {
    return text;
  }

  /**
   * Lays the text out at its summed rounded glyph width, so no line needs to wrap except at
   * newlines, stores it as layout and returns its height. Text must be non-null; afterwards width
   * queries read the widest layout line.
   */
  public int buildLayout() {
    int numChars = this.text.length();
    float[] width = new float[numChars];
    int actual_count = this.textPaint.getTextWidths(this.text, 0, numChars, width);
    int sumChars = 0;
    for (int i = 0; i < actual_count; i++) {
      sumChars += Math.round(width[i] + 0.5f);
    }
    this.layout = new StaticLayout(text, this.textPaint, sumChars, this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
    return this.layout.getHeight();
  }

  /**
   * Height reported to the base class, arc or straight depending on curveMode.
   */
  @Override
  public int getHeight2() {
    return getContentHeight();
  }

  /**
   * Sets both paints to textSize as a side effect, so after a fit loop the paints hold the last
   * size tried.
   */
  public int measureLayoutHeight(CharSequence charSequence, int width, float textSize) {
    textPaint.setTextSize(textSize);
    outlinePaint.setTextSize(textSize);
    StaticLayout contentHeight = new StaticLayout(charSequence, textPaint, width, this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
    return contentHeight.getHeight();
  }

  public float getTextSize() {
    return textPaint.getTextSize();
  }

  public Typeface getTypeface() {
    return this.typeface;
  }

  /**
   * Modes 1 and 2 use the arc height; every other value uses the straight height.
   */
  public int getContentHeight() {
    if (this.curveMode == 1 || this.curveMode == 2) {
      return getArcHeight();
    }
    return getTextHeight();
  }

  /**
   * Same switch as getContentHeight: arc modes measure the text as one line.
   */
  public int getContentWidth() {
    if (this.curveMode == 1 || this.curveMode == 2) {
      return measureSingleLineWidth();
    }
    return getTextWidth();
  }

  /**
   * Draws the background, then the outline layout when outlined, then the fill layout, all
   * centered vertically in norm. layout must have been built by a fit, rebuildLayouts or
   * buildLayout first.
   */
  public final void drawStraightText(Canvas canvas) {
    Rect contentRect = this.norm;
    // Example: norm top 0 and height 200 with a layout 120 high gives an offset of 100 − 60 = 40.
    canvas.translate((float) contentRect.left, (float) ((contentRect.top + (contentRect.height() / 2)) - (this.layout.getHeight() / 2)));
    drawBackground(canvas);
    canvas.save();
    canvas.restore();
    if (this.outlineLayout != null && this.outlineWidth >= 1.0f) {
      this.outlineLayout.draw(canvas);
    }
    this.layout.draw(canvas);
    // Pops the save made in draw.
    canvas.restore();
  }

  /**
   * Shrinks the size to fit norm, trims with an ellipsis if the minimum size is still too tall,
   * then rebuilds layout and, when outlined, outlineLayout. Empty text, an empty norm or a
   * maxTextSize of 0 changes nothing.
   */
  public TextSticker fitTextToBounds() {
    int height = norm.height();
    int width = norm.width();
    CharSequence mText = getText();

    if (mText != null && mText.length() > 0 && height > 0 && width > 0 && maxTextSize > 0f) {
      float textSize = maxTextSize;
      int textHeight = measureLayoutHeight(mText, width, textSize);

      // Steps down 2px at a time; Math.max lands exactly on minTextSize, which the equality check
      // below relies on. Example: max 31, min 20 tries 31, 29, 27, 25, 23, 21, then 20.
      while (textHeight > height && textSize > minTextSize) {
        textSize = Math.max(textSize - 2f, minTextSize);
        textHeight = measureLayoutHeight(mText, width, textSize);
      }

      //上述size减小到min极限之后还不能满足显示，则剪裁text
      if (textSize == minTextSize && textHeight > height) {
        TextPaint tp = new TextPaint(textPaint);
        tp.setTextSize(textSize);
        // Trial layout at the minimum size with no extra padding, used only to find where to cut.
        StaticLayout tmp = new StaticLayout(mText, tp, width, Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        if (tmp.getLineCount() > 0) {
          // The line reaching the norm height, minus one, is taken as the last visible line; if
          // the first line already reaches it, lastLine is -1 and nothing is trimmed.
          int lastLine = tmp.getLineForVertical(height) - 1;
          if (lastLine >= 0) {
            int start = tmp.getLineStart(lastLine);
            int end = tmp.getLineEnd(lastLine);
            float lineWidth = tmp.getLineWidth(lastLine);
            float ellipseWidth = tp.measureText("…");

            // Drops characters from the end of that line until line plus ellipsis fits the width;
            // end then marks the cut in the whole text.
            while (width < lineWidth + ellipseWidth) {
              lineWidth = tp.measureText(mText.subSequence(start, --end).toString());
            }
            try {
              // setText also makes the trimmed string the new originalText and re-applies font
              // style and case.
              setText(mText.subSequence(0, end) + "…");
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      // Set again because the trial layout used a copy of the paint.
      textPaint.setTextSize(textSize);
      outlinePaint.setTextSize(textSize);
      if (outlineWidth >= 1.0f) {
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(this.outlineWidth);
        this.outlinePaint.setDither(true);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setColor(this.outlineColor);
        this.outlinePaint.setAlpha(255);

        // With an outline the shadow moves from the fill paint to the outline paint; draw and the
        // shadow setters repeat this routing.
        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        if (this.shadow_radius > 0) {
          this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
        }
        this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);

        // In straight mode getContentWidth is the current layout's widest line when a layout
        // exists, else the summed glyph widths, not norm's width.
        this.outlineLayout = new StaticLayout(getText(), this.outlinePaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      } else {
        this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        this.outlinePaint.setStyle(Style.STROKE);
        this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      }
    }
    return this;
  }

  /**
   * Rebuilds the layouts with the current paint sizes and styles, without shrinking or trimming,
   * under the same guards as fitTextToBounds.
   */
  public TextSticker rebuildLayouts() {
    int width = norm.width();
    int height = norm.height();
    String mText = getText();

    if (mText != null && mText.length() > 0 && height > 0 && width > 0 && maxTextSize > 0f) {

      if (outlineWidth >= 1.0f) {
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(this.outlineWidth);
        this.outlinePaint.setDither(true);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setColor(this.outlineColor);
        this.outlinePaint.setAlpha(255);

        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        if (this.shadow_radius > 0) {
          this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
        }
        this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);

        this.outlineLayout = new StaticLayout(getText(), this.outlinePaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      } else {
        this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        this.outlinePaint.setStyle(Style.STROKE);
        this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      }
    }
    return this;
  }

  //适应text和background，也就是两者一起变化
  public TextSticker fitTextAndBackground() {
    // Resizes the background and both rectangles to the text at its current paint size first, so
    // the fit measures against the text's own box.
    setTransparentBackground(maxTextSize);
    int height = norm.height();
    int width = norm.width();
    CharSequence mText = getText();

    if (mText != null && mText.length() > 0 && height > 0 && width > 0 && maxTextSize > 0f) {
      float textSize = maxTextSize;
      int textHeight = measureLayoutHeight(mText, width, textSize);

      while (textHeight > height && textSize > minTextSize) {
        textSize = Math.max(textSize - 2f, minTextSize);
        textHeight = measureLayoutHeight(mText, width, textSize);
      }

      //上述size减小到min极限之后还不能满足显示，则剪裁text
      if (textSize == minTextSize && textHeight > height) {
        TextPaint tp = new TextPaint(textPaint);
        tp.setTextSize(textSize);
        StaticLayout tmp = new StaticLayout(mText, tp, width, Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        if (tmp.getLineCount() > 0) {
          int lastLine = tmp.getLineForVertical(height) - 1;
          if (lastLine >= 0) {
            int start = tmp.getLineStart(lastLine);
            int end = tmp.getLineEnd(lastLine);
            float lineWidth = tmp.getLineWidth(lastLine);
            float ellipseWidth = tp.measureText("…");

            while (width < lineWidth + ellipseWidth) {
              lineWidth = tp.measureText(mText.subSequence(start, --end).toString());
            }
            try {
              setText(mText.subSequence(0, end) + "…");
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      textPaint.setTextSize(textSize);
      outlinePaint.setTextSize(textSize);
      // Unlike fitTextToBounds, any positive outline width builds an outline layout, and the
      // outline paint fills as well as strokes whether or not there is a shadow.
      if (outlineWidth > 0f) {
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(this.outlineWidth);
        this.outlinePaint.setDither(true);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setColor(this.outlineColor);
        this.outlinePaint.setAlpha(255);

        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);

        this.outlinePaint.setStyle(Style.FILL_AND_STROKE);

        this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);

        this.outlineLayout = new StaticLayout(getText(), this.outlinePaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      } else {
        this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        this.outlinePaint.setStyle(Style.STROKE);
        this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
        this.layout = new StaticLayout(getText(), this.textPaint, getContentWidth(), this._alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      }
    }
    return this;
  }

  /**
   * Same alpha on fill and outline; draw later puts the outline back to 255 when an opacity state
   * exists.
   */
  public TextSticker setTextAlpha(int alpha) {
    textPaint.setAlpha(alpha);
    outlinePaint.setAlpha(alpha);
    return this;
  }

  /**
   * Picks curveMode from the sign and a radius making the one-line text width the arc length for
   * the angle's magnitude (radius = width / radians). At 0 the radius keeps its old value; text
   * must be set first for a nonzero angle, and updateCurve should follow.
   */
  public void setCurveAngle(float angle) {

    curveAngle = angle;

    if (angle > 0) {
      curveMode = 1;
    } else if (angle < 0) {
      curveMode = 2;
      angle = Math.abs(angle);
    } else {
      curveMode = 0;
    }

    // Degrees to radians. Example: 90 degrees with 200px of text gives 1.5708 rad and radius ≈
    // 127.3.
    float curveAngle_radians = (float) ((double) angle * 0.0174532925199444);

    if (curveAngle_radians != 0f) {
      float width;
      if(!hasNewline(getText())){
      width = textPaint.measureText(getText());
      }else {
        String textCopy = String.copyValueOf(getText().toCharArray());
        textCopy = textCopy.replace("\n"," ");
      width = textPaint.measureText(textCopy);
      }
      textWidth = (float) Math.round(width);
      radius = textWidth / curveAngle_radians;
    }
  }

  /**
   * Measures the arc for the angle setCurveAngle set, as the arc draw methods do, so the sticker's
   * size (getWidth/getHeight2) fits the new curve before the next draw, and resizes bounds and norm.
   */
  public void updateCurve() {
    // Repeats the arc formulas of the draw methods; in straight mode or with no text only the
    // rectangles are reset.
    if (curveMode != 0 && text != null && text.length() > 0) {
      textPaint.getTextBounds(text, 0, text.length(), textBounds);
      double degree = Math.round(textBounds.width() * 360) / (6.283185307179586d * radius);
      double angle = Math.toRadians(degree) / 2.0d;
      double extraHeight = degree > 180.0d ? textBounds.height() / 180.0d * (degree - 180.0d) : 0;
      norm_hArc = norm_padding * 2 + textBounds.height() + extraHeight + radius * (1.0d - Math.cos(angle));
      double width = degree <= 180.0d ? textBounds.height() / 180.0d * 2.0d * degree : textBounds.height() * 2;
      // The + 1 is the sin(90°) term the draw methods add from a half circle on.
      norm_wArc = width + norm_padding * 2 + (degree < 180.0d ? radius * 2.0f * Math.sin(angle) : radius * 2.0f + 1);
    }
    bounds.set(0, 0, getWidth(), getHeight2());
    norm.set(0, 0, getWidth(), getHeight2());
  }

  /**
   * The size only changes when text is empty, since only then do width and height come from the
   * drawable.
   */
  public TextSticker setBackgroundDrawable(Drawable drawable) {
    this.background = drawable;
    this.bounds.set(0, 0, getWidth(), getHeight2());
    this.norm.set(0, 0, getWidth(), getHeight2());
    return this;
  }

  /**
   * Example: 5 steps give 0.1 em. The step count is stored even below API 21, where the paints
   * stay unchanged.
   */
  public void setLetterSpacing(float spacing) {
    // Letter spacing is applied in steps of 0.02 em, only on API 21+.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      textPaint.setLetterSpacing(spacing * 0.02f);
      outlinePaint.setLetterSpacing(spacing * 0.02f);
    }
    this.letterSpacing = spacing;
  }

  /**
   * Negative when this sticker's layer index is lower, so sorting puts lower layers first.
   */
  @Override
  public int compareTo(Object o) {
    return getLayerIndex() - ((StickerItem) o).getLayerIndex();
  }

  /**
   * Values at or below 1 become 1; forceLineSpacingMultiplier sets any value. Neither rebuilds
   * layouts.
   */
  public TextSticker setLineSpacingMultiplier(float lineSpacingMultiplier) {
    if (lineSpacingMultiplier > 1.0f)
      this.lineSpacingMultiplier = lineSpacingMultiplier;
    else {
      this.lineSpacingMultiplier = 1.0f;
    }
    return this;
  }

  public void forceLineSpacingMultiplier(float sp) {
    this.lineSpacingMultiplier = sp;
  }

  public TextSticker setLineSpacingExtra(float lineSpacingExtra) {
    this.lineSpacingExtra = lineSpacingExtra;
    return this;
  }

  /**
   * Also makes the new size the upper bound the fits start from; the outline paint's size waits
   * for the next fit or measure.
   */
  public TextSticker setTextSizeSp(float sp) {

    textPaint.setTextSize(spToPx(sp));
    maxTextSize = textPaint.getTextSize();

    return this;
  }

  /**
   * Only stores the bound; paint sizes change at the next fit.
   */
  public TextSticker setMinTextSizeSp(float sp) {

    minTextSize = spToPx(sp);

    return this;
  }

  /**
   * Unlike setTextSizeSp, the paint keeps its current size until a fit runs.
   */
  public TextSticker setMaxTextSize(float sp) {
    maxTextSize = spToPx(sp);
    return this;
  }

  /**
   * Scales the text size, and the size fitting starts from, by factor: a template text sized for
   * one canvas width drawn on a canvas factor times as wide.
   */
  public TextSticker setScaleFactor(float factor) {
    // Example: size 40 with factor 1.5 becomes 60, which is also the new maxTextSize.
    textPaint.setTextSize(textPaint.getTextSize() * factor);
    maxTextSize = textPaint.getTextSize();
    return this;
  }

  /**
   * Applies to both paints, logging the value.
   */
  public void setOpacity(int value) {
    Log.e("opacity", "==" + value);
    this.textPaint.setAlpha(value);
    this.outlinePaint.setAlpha(value);
  }

  @Override
  public int getWidth() {
    return getContentWidth();
  }

  /**
   * Stores the offset and applies the shadow at once with draw's routing; the outline branch
   * returns early so the fill's shadow stays cleared.
   */
  public void setShadowOffset(float dx, float dy) {
    this.shadow_dx = dx;
    this.shadow_dy = dy;

    if (this.outlineWidth >= 1.0f) {
      this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      this.outlinePaint.setStyle(Style.STROKE);
      if (this.shadow_radius > 0) {
        this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
      }
      this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      return;
    }
    this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
    this.outlinePaint.setStyle(Style.STROKE);
    this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
  }


  /**
   * Same routing as setShadowOffset, for a new radius; a radius above 0 also makes the outline
   * fill.
   */
  public void setShadowRadius(int shadowRadius) {
    this.shadow_radius = shadowRadius;

    if (this.outlineWidth >= 1.0f) {
      this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      this.outlinePaint.setStyle(Style.STROKE);
      if (this.shadow_radius > 0) {
        this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
      }
      this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      return;
    }

    this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
    this.outlinePaint.setStyle(Style.STROKE);
    this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
  }


  /**
   * Same routing as setShadowOffset, for a new color.
   */
  public void setShadowColor(int color) {
    this.shadowColor = color;
    if (this.outlineWidth >= 1.0f) {
      this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      this.outlinePaint.setStyle(Style.STROKE);
      if (this.shadow_radius > 0) {
        this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
      }
      this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      return;
    }
    this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
    this.outlinePaint.setStyle(Style.STROKE);
    this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
  }


  @Override
  public void recycle() {
    super.recycle();
    if (this.background != null) {
      this.background = null;
    }
  }

  /**
   * Sets radius and color together, then applies them once with the same routing.
   */
  public void setShadowRadiusAndColor(int r, int color) {
    this.shadowColor = color;
    this.shadow_radius = r;

    if (this.outlineWidth >= 1.0f) {
      this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      this.outlinePaint.setStyle(Style.STROKE);
      if (this.shadow_radius > 0) {
        this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
      }
      this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      return;
    }
    this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
    this.outlinePaint.setStyle(Style.STROKE);
    this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
  }

  @Override
  public StickerItem setAlpha(int alpha) {
    setTextAlpha(alpha);
    return this;
  }

  /**
   * Sizes an empty rectangle drawable to the text: width from getWidth, height from buildLayout,
   * which replaces layout. Arguments run left to right, so that width is read before the new
   * layout exists, while the rectangles below are sized after.
   */
  public void setTransparentBackground(float f) {
    GradientDrawable backDrawable = new GradientDrawable();
    backDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    backDrawable.setShape(GradientDrawable.RECTANGLE);
    backDrawable.setSize(getWidth(), buildLayout());
    background = backDrawable;
    bounds.set(0, 0, getWidth(), getHeight2());
    norm.set(0, 0, getWidth(), getHeight2());
  }

  @Override
  public StickerItem setDrawable(Drawable drawable) {
    setBackgroundDrawable(drawable);
    return this;
  }

  /**
   * The rectangles get the given size, while the drawable's height comes from buildLayout rather
   * than height.
   */
  public void setBackgroundSize(int width, int height) {
    GradientDrawable backDrawable = new GradientDrawable();
    backDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    backDrawable.setShape(GradientDrawable.RECTANGLE);
    backDrawable.setSize(width, buildLayout());

    this.background = backDrawable;
    this.bounds.set(0, 0, width, height);
    this.norm.set(0, 0, width, height);
  }

  public final float getLayoutMaxLineWidth(StaticLayout staticLayout) {
    float maxWidth = 0;
    for (int line = 0; line < staticLayout.getLineCount(); line++) {
      if (staticLayout.getLineWidth(line) > maxWidth) {
        maxWidth = staticLayout.getLineWidth(line);
      }
    }
    return maxWidth;
  }

  /**
   * Example with no layout: widths 10.2 and 7.6 give 11 + 8, plus padding 10, for 29.
   */
  public final int measureStraightWidth(int count, float[] widths) {
    if (this.layout != null) {
      return (int) getLayoutMaxLineWidth(this.layout);
    } else {
      int res = 0;
      for (int i = 0; i < count; i++) {
        res += Math.round(widths[i] + 0.5f);
      }
      return res + this.norm_padding;
    }
  }


  /**
   * setColor takes alpha from the color too, so alpha is forced back to fully opaque.
   */
  public void setOutlineColor(int outlineColor) {
    this.outlineColor = outlineColor;
    this.outlinePaint.setColor(this.outlineColor);
    this.outlinePaint.setAlpha(255);
  }


  /**
   * draw reads the stored width to decide whether there is an outline (at least 1); layouts are
   * not rebuilt here.
   */
  public void setOutlineWidth(float outlineWidth) {
    this.outlineWidth = outlineWidth;
    this.outlinePaint.setStrokeWidth(outlineWidth);
    this.outlinePaint.setAlpha(255);
  }

  /**
   * Only the fill paint gets strike-through; the outline paint is left as it is.
   */
  public TextSticker setStrikeThrough(boolean strike) {
    this._strike = strike;
    if (strike) {
      this.textPaint.setStrikeThruText(true);
    } else {
      this.textPaint.setStrikeThruText(false);
    }
    return this;
  }

  /**
   * Replaces both strings, then re-applies font style and case so text holds the transformed
   * version; layouts and sizes are not rebuilt.
   */
  public TextSticker setText(String text) {
        this.text = text;
    this.originalText=text;
    setFontStyle(_font);
    setTextCase(_case);
    return this;
  }

  public TextSticker setAlignment(Alignment alignment) {
    this._alignment = alignment;
    return this;
  }


  /**
   * Cases 0 and 3 start from originalText; 1 and 2 transform text as it stands, which setText has
   * just reset. Other values leave text unchanged.
   */
  public TextSticker setTextCase(int textCase) {
    this._case = textCase;

    if (this._case == 0) {
      text = originalText;
    } else if (this._case == 1) {
      text = text.toUpperCase();
    } else if (this._case == 2) {
      text = text.toLowerCase();
    } else if (this._case == 3) {
      text = TextFormatter.capitalize(originalText);
    }
    return this;
  }

  public TextSticker setTextColor(int color) {
    this.textPaint.setColor(color);
    return this;
  }


  /**
   * Fills a rectangle of the layout's size at the origin drawStraightText has moved to, so layout
   * must exist. TEXTURE draws in its own layer, restored at the end, and repeats texture in both
   * directions.
   */
  public final void drawBackground(Canvas canvas) {
    switch (backgroundType) {
      case NONE:
        break;
      case COLOR:
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(null);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha(backgroundAlpha);
        canvas.drawRect(new Rect(0, 0, layout.getWidth(), layout.getHeight()), backgroundPaint);
        break;
      case TEXTURE:
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        backgroundPaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(backgroundAlpha);
        canvas.drawRect(new Rect(0, 0, layout.getWidth(), layout.getHeight()), backgroundPaint);
        canvas.restoreToCount(count);
        break;
    }
  }

  /**
   * Builds the face from the stored typeface for both paints so outline and fill match; any value
   * other than 1 to 3 is reset to 0 and gives normal style.
   */
  public TextSticker setFontStyle(int style) {
    this._font = style;
    if (_font == 1) {
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.BOLD));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.BOLD));
    } else if (this._font == 2) {
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.ITALIC));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.ITALIC));
    } else if (this._font == 3) {
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.BOLD_ITALIC));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.BOLD_ITALIC));
    } else {
      this._font = 0;
      textPaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
      outlinePaint.setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }
    return this;
  }

  /**
   * Applies the matrix inside a save that the chosen draw method pops, takes alpha from the
   * opacity state when there is one, routes the shadow and draws by curveMode. Any Throwable is
   * caught and printed, so a failing draw does not leave this method.
   */
  @Override
  public void draw(Canvas canvas) {
    try {
      Matrix matrix = getMatrix();
      canvas.save();
      canvas.concat(matrix);
      if (getOpacityState() != null) {
        textPaint.setAlpha(getOpacityState().getAlpha());
        outlinePaint.setAlpha(255);
      }

      // With an outline the shadow sits on the outline paint and the fill's is cleared; otherwise
      // the outline paint casts none and the fill casts it.
      if (this.outlineWidth >= 1.0f) {
        this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        this.outlinePaint.setStyle(Style.STROKE);
        if (this.shadow_radius > 0) {
          this.outlinePaint.setStyle(Style.FILL_AND_STROKE);
        }
        this.outlinePaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      } else {
        this.outlinePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
        this.outlinePaint.setStyle(Style.STROKE);
        this.textPaint.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      }

      switch (curveMode) {
        case 1:
          drawArcTextUp(canvas);
          break;
        case 2:
          drawArcTextDown(canvas);
          break;
        default:
          drawStraightText(canvas);
          break;
      }
    } catch (Throwable th) {
        th.printStackTrace();

    }
  }

  /**
   * Draws with the same arc box as drawArcTextUp, but on a counter-clockwise circle rotated 270
   * degrees, glyphs set off by half the text height.
   */
  public final void drawArcTextDown(Canvas canvas) {

    PointF pointF = getCenterPoint();

    Path path = new Path();
    curvePaint = new TextPaint(textPaint);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    double round = Math.round(textBounds.width() * 360);
    double degree = round / (6.283185307179586d * radius); // 6.283 rad -> 360 deg
    double cos = Math.cos(Math.toRadians(degree) / 2.0d); // cos of one part
    double sin = Math.sin(Math.toRadians(degree) / 2.0d); // sin of one part

    double value_H1 =0;
    if (degree > 180.0) {
      value_H1 = (this.textBounds.height() / 180.0d) * (degree - 180.0d);
    }

    double value_H = (double) (norm_padding + this.textBounds.height()) + value_H1 + norm_padding;

    norm_hArc = value_H + (radius * (1.0d - cos));

    value_H = 0;
    if (degree <= 180.0d) {
      value_H = (((this.textBounds.height() / 180.0d) * 2.0d) * degree);
    } else {
      value_H = (double) (this.textBounds.height() * 2);
    }

    double value_W = value_H + norm_padding * 2;
    double diameter = radius * 2.0f;

    double value_W1 = value_W;
    if (degree < 180.0d) {
      value_W1 = value_W + (diameter * sin);
    } else {
      value_W1 = value_W + (diameter + Math.sin(Math.toRadians(180.0d) / 2.0d));
    }

    norm_wArc = value_W1;

    float y = pointF.y;
    // When the center's y is 0, the shift comes from the arc box instead of the center point.
    canvas.translate(0.0f, y == 0.0
            ? -(radius - (float) norm_hArc / 2.0f + this.textBounds.height() - (float) (radius * (1.0d - cos)) / 2.0f)
            : -(radius - y + this.textBounds.height()));

    canvas.rotate(270, pointF.x, pointF.y);
    path.addCircle(pointF.x, pointF.y, (float) this.radius, Path.Direction.CCW);

    curvePaint.setTextAlign(Paint.Align.CENTER);
    if (this.outlineWidth >= 1.0f) {
      TextPaint outlinePaint2 = new TextPaint(curvePaint);
      outlinePaint2.setStyle(Style.STROKE);
      outlinePaint2.setStrokeWidth(this.outlineWidth);
      outlinePaint2.setDither(true);
      outlinePaint2.setStrokeJoin(Join.ROUND);
      outlinePaint2.setAntiAlias(true);
      outlinePaint2.setColor(this.outlineColor);
      outlinePaint2.setAlpha(255);

      curvePaint.setShadowLayer(0.0f, 0.0f, 0.0f, this.shadowColor);
      if (this.shadow_radius > 0) {
        outlinePaint2.setStyle(Style.FILL_AND_STROKE);
      }
      outlinePaint2.setShadowLayer((float) this.shadow_radius, this.shadow_dx, this.shadow_dy, this.shadowColor);
      // The same half-height offset for outline and fill keeps the two aligned on the circle.
      canvas.drawTextOnPath(getText(), path, 0.0f, this.textBounds.height() / 2.0f, outlinePaint2);
      canvas.drawTextOnPath(getText(), path, 0.0f, this.textBounds.height() / 2.0f, this.curvePaint);
    } else {
      canvas.drawTextOnPath(getText(), path, 0.0f, this.textBounds.height() / 2.0f, this.curvePaint);
    }
    canvas.restore();
  }

  /**
   * Set on both paints, unlike strike-through, so the outline layout draws the underline too.
   */
  public TextSticker setUnderline(boolean underline) {
    this._underline = underline;
    if (underline) {
      this.textPaint.setUnderlineText(true);
      this.outlinePaint.setUnderlineText(true);
    } else {
      this.textPaint.setUnderlineText(false);
      this.outlinePaint.setUnderlineText(false);
    }
    return this;
  }

  /**
   * Checks whether string contains '\n' char
   *
   * @return true if string contains '\n' char
   */
  public final boolean hasNewline(String line) {
    // null counts as no newline, so getText() can be passed before any text is set.
    if (line == null) {
      return false;
    }
    return line.contains("\n");
  }

  /**
   * Replaces the face on both paints without re-applying _font; a later setFontStyle or setText
   * puts the style back on top of it.
   */
  public TextSticker setTypeface(Typeface typeface) {
    this.typeface = typeface;
    this.textPaint.setTypeface(this.typeface);
    this.outlinePaint.setTypeface(this.typeface);
    return this;
  }
}
