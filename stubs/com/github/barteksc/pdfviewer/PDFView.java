/*
 * Stand-in for the PDF viewer, whose renderer is native code built for Android devices only. It reads
 * the asset's real page count with PDFBox, turns one page on a fling in the set direction, passes a
 * long press on, and draws the page number on a light or, in night mode, dark page; it renders no content.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Configurator config;
    private int currentPage, pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
        setNightMode(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A swipe towards the start of the page (left or up) goes on to the next page.
                showPage(currentPage + ((config.swipeHorizontal ? velocityX : velocityY) < 0 ? 1 : -1));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                config.onLongPress.onLongPress(e);
            }
        });
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        paint.setColor(nightMode ? Color.WHITE : Color.BLACK);
    }

    private void showPage(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        config.onPageChange.onPageChanged(currentPage, pageCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageCount > 0) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    // Lets a surrounding SwipeRefreshLayout take a pull down only on the first page of a vertical book.
    @Override
    public boolean canScrollVertically(int direction) {
        return config != null && !config.swipeHorizontal && direction < 0 && currentPage > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean swipeHorizontal;
        private OnLongPressListener onLongPress;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator onLongPress(OnLongPressListener onLongPress) {
            this.onLongPress = onLongPress;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        // Reads the book once the caller's turn on the main thread is over, as the real viewer loads in
        // the background, then reports the load and shows the default page.
        public void load() {
            config = this;
            new Handler(Looper.getMainLooper()).post(() -> {
                try (InputStream in = getContext().getAssets().open(assetName);
                     PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                    pageCount = document.getNumberOfPages();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + assetName, e);
                }
                onLoad.loadComplete(pageCount);
                showPage(defaultPage);
            });
        }
    }
}
