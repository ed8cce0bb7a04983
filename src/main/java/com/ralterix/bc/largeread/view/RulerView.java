/*
 * Draws a millimetre scale from the top edge down using the display's physical dpi. Ticks are
 * spaced by ydpi, while tick lengths and text are sized by xdpi.
 */
package com.ralterix.bc.largeread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 沿左边缘的竖尺：1 毫米 = ydpi / 25.4 像素，每 5 毫米中刻度，每厘米长刻度并标数字。
 */
public class RulerView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float mmX = dm.xdpi / 25.4f;
        float mmY = dm.ydpi / 25.4f;
        mPaint.setTextSize(4 * mmX);
        for (int i = 0; i * mmY <= getHeight(); i++) {
            float y = i * mmY;
            // Tick lengths are 8, 5 and 3 mm. At a ydpi of 440, one millimetre is 440 / 25.4 ≈
            // 17.3 px, so the 1 cm tick sits near y = 173.
            float len = (i % 10 == 0 ? 8 : i % 5 == 0 ? 5 : 3) * mmX;
            canvas.drawLine(0, y, len, y, mPaint);
            if (i % 10 == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / 10), len + mmX, y + 1.5f * mmX, mPaint);
            }
        }
        canvas.drawText("cm", 10 * mmX, 6 * mmX, mPaint);
    }
}
