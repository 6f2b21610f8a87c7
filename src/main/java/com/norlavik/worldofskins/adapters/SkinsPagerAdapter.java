/*
 * Two-page ViewPager adapter that shows a skin as an animated 3D model (page 0) and as a flat 2D
 * render (page 1). instantiateItem builds each page and stores its views in fields, plus a new
 * MinecraftSkinRenderer for page 0. The public setters act on whichever views exist, so most of
 * them null-check first. 2D images come either from a Skin2DRenderThread that reports back through
 * notifyOfThreadComplete, or from a cached edit file loaded with Picasso. setRun3D and setFreeze3D
 * toggle the run and freeze flags given to the constructor.
 */
package com.norlavik.worldofskins.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.thread.Skin2DRenderThread;
import com.norlavik.worldofskins.thread.ThreadCompleteListener;
import com.norlavik.worldofskins.utils.MinecraftSkinRenderer;
import com.norlavik.worldofskins.utils.SkinGLSurfaceView;
import com.norlavik.worldofskins.utils.SkinRender;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;

public class SkinsPagerAdapter extends PagerAdapter implements ThreadCompleteListener {
    private final static String CACHE_FOLDER_SKINS = "CacheSkins";
    private Runnable mRunnable;
    private View mView;

    private boolean checkCalc;
    private boolean isFreeze = false;
    private boolean isRun = false;
    /**
     * Initial x, y and z rotations from the constructor. They are applied to the character
     * whenever page 0 is instantiated and are never updated from the getters.
     */
    float[] mRotations = {0, 0, 0};

    private PhotoViewAttacher mAttacher;

    private ImageView mXWalk2D;
    private SkinGLSurfaceView mXWalk3D;
    private ProgressBar mProgress2D;
    private ProgressBar mProgress3D;
    private Context mContext;
    private Activity mActivity;
    private MinecraftSkinRenderer mRenderer;

    private Skin2DRenderThread mCalcBitmap;

    private String mPath;

    private Target mMySkinTarget;

    public void setRotate3D() {

    }


    /**
     * The context is cast to Activity, so any other context throws ClassCastException. The view
     * argument is replaced as soon as a page is instantiated.
     */
    public SkinsPagerAdapter(View view, Context context, boolean isFreeze, boolean isRun, float xRotation, float yRotation, float zRotation) {
        this.isFreeze = isFreeze;
        this.isRun = isRun;

        mView = view;
        mContext = context;

        mRotations[0] = xRotation;
        mRotations[1] = yRotation;
        mRotations[2] = zRotation;

        mActivity = (Activity) mContext;

    }

    /**
     * Does nothing while frozen. Otherwise it flips isRun and sets superRun to the new value,
     * keeping running on; with isRun false, a call turns superRun on and sets isRun to true. It
     * needs page 0 built, since mRenderer is null before that.
     */
    public void setRun3D() {
        if (!isFreeze) {
            if (isRun) {
                mRenderer.mCharacter.SetRunning(true);
                mRenderer.setSuperRun(false);
                isRun = false;
            } else {
                mRenderer.mCharacter.SetRunning(true);
                mRenderer.setSuperRun(true);
                isRun = true;
            }
        }
    }

    /**
     * Toggles freeze. Unfreezing turns running back on and restores superRun from isRun. Freezing
     * stops running and clears superRun, while isRun keeps its value for the next unfreeze.
     */
    public void setFreeze3D() {
        if (isFreeze) {
            mRenderer.mCharacter.SetRunning(true);
            mRenderer.setSuperRun(false);
            if (isRun) mRenderer.setSuperRun(true);
            isFreeze = false;
        } else {
            mRenderer.mCharacter.SetRunning(false);
            mRenderer.setSuperRun(false);
            isFreeze = true;
        }
    }

    /**
     * Needs page 0 built, since mProgress3D is null before that.
     */
    public void setGoneProgress3D() {
        mProgress3D.setVisibility(View.GONE);
    }

    public void set3DSkin(Bitmap defaultBitmap) {
        // mXWalk3D and mRenderer are assigned together in instantiateItem, so the view check also
        // covers the renderer.
        if (mXWalk3D != null)
            mRenderer.updateTexture(defaultBitmap);
    }

    @SuppressLint("StaticFieldLeak")
    public void set2DSkin(final Bitmap input) {
        // Only one render thread is kept. A running one is asked to cancel, then a new thread is
        // registered with this adapter as listener and with the input bitmap, and started.
        if (mXWalk2D != null) {
            if (mCalcBitmap != null)
                mCalcBitmap.cancel();

            mCalcBitmap = new Skin2DRenderThread();
            mCalcBitmap.addListener(this, input);
            mCalcBitmap.start();
        }
    }

    @Override
    public void notifyOfThreadComplete(final Bitmap skin) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mXWalk2D.setVisibility(View.VISIBLE);
                mXWalk2D.setImageBitmap(skin);
                mProgress2D.setVisibility(View.GONE);
            }
        });
    }

    //My skin set
    public void set3DMySkin(int target) {
    }

    public void set2DMySkin(int target) {
        if (mXWalk2D != null) {
            // Reads from the myeditskins folder in the cache directory, so target 3 loads
            // MySkin_3.wosedit.
            final File file = new File(mContext.getCacheDir() + "/myeditskins", "MySkin_" + String.valueOf(target) + ".wosedit");
            // The memory cache is neither read nor written, so a re-edited file is decoded fresh
            // each time. The target is kept in a field because Picasso holds targets only weakly.
            Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mMySkinTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Bitmap skin = bitmap;
                    // Front and back are both rendered from the loaded bitmap, then the back image
                    // is overlaid on the front one.
                    skin = SkinRender.renderBodyFront(skin);
                    Bitmap back = SkinRender.renderBackFront(bitmap);
                    skin = SkinRender.overlay(skin, back);
                    // Same width and height with filtering off, so the size is unchanged.
                    skin = Bitmap.createScaledBitmap(skin, skin.getWidth(), skin.getHeight(), false);
                    mXWalk2D.setImageBitmap(skin);
                }

                // On failure the image view keeps whatever it showed before.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }
    }

    public float getXRotation() {
        // Returns 0 until page 0 has created the renderer and its character.
        if (mRenderer == null) return 0;
        if (mRenderer.mCharacter == null) return 0;
        return mRenderer.mCharacter.getXRotation();
    }

    public float getYRotation() {
        if (mRenderer == null) return 0;
        if (mRenderer.mCharacter == null) return 0;
        return mRenderer.mCharacter.getYRotation();
    }

    public float getZRotation() {
        if (mRenderer == null) return 0;
        if (mRenderer.mCharacter == null) return 0;
        return mRenderer.mCharacter.getZRotation();
    }

    /**
     * Both checks touch mProgress2D, and the second runs last, so the progress bar ends up visible
     * whenever it exists.
     */
    public void set2DInvisibility() {
        if (mXWalk2D != null) {
            mProgress2D.setVisibility(View.INVISIBLE);
        }
        if (mProgress2D != null) {
            mProgress2D.setVisibility(View.VISIBLE);
        }
    }

    public void set3DInvisibility() {
        // Restores the bundled nullchar texture on the 3D model and shows the progress bar; a
        // missing resource is only printed.
        if (mXWalk3D != null) {
            try {
                InputStream inputStream = mContext.getResources().openRawResource(R.raw.nullchar);
                InputStream buffIs = new BufferedInputStream(inputStream);
                Bitmap defaultBitmap = BitmapFactory.decodeStream(buffIs);
                mRenderer.updateTexture(defaultBitmap);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (mProgress3D != null) {
            mProgress3D.setVisibility(View.VISIBLE);
        }
    }

    public void set2DVisibility() {
        // Hides the 2D image but keeps its space in the layout.
        if (mXWalk2D != null) {

            mXWalk2D.setVisibility(View.INVISIBLE);
        }
    }

    public void set3DVsibility() {
        // Hides the 3D progress bar only once the 3D view exists.
        if (mXWalk3D != null) {
            if (mProgress3D != null) mProgress3D.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call replaces the stored views. Re-creating page 0 builds a new renderer and resets
        // its rotation to the constructor values.
        switch (position) {
            case 0:
                mView = mActivity.getLayoutInflater().inflate(R.layout.fragment_3d, container, false);
                mProgress3D = (ProgressBar) mView.findViewById(R.id.xwalk_3d_progress);
                mProgress3D.setVisibility(View.VISIBLE);
                mXWalk3D = (SkinGLSurfaceView) mView.findViewById(R.id.preview_3d);
                mRenderer = new MinecraftSkinRenderer(mContext, R.raw.nullchar, false, false);
                mXWalk3D.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                mXWalk3D.getHolder().setFormat(PixelFormat.RGBA_8888);
                mXWalk3D.setZOrderOnTop(false);
                mXWalk3D.setRenderer(mRenderer, mContext.getResources().getDisplayMetrics().density);
                mXWalk3D.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

                mRenderer.mCharacter.setXRotation(mRotations[0]);
                mRenderer.mCharacter.setYRotation(mRotations[1]);
                mRenderer.mCharacter.setZRotation(mRotations[2]);

                container.addView(mView);
                break;
            case 1:
                mView = mActivity.getLayoutInflater().inflate(R.layout.fragment_2d, container, false);
                mProgress2D = (ProgressBar) mView.findViewById(R.id.xwalk_2d_progress);
                mProgress2D.setVisibility(View.VISIBLE);
                mXWalk2D = (ImageView) mView.findViewById(R.id.xwalk_2d);
                mXWalk2D.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new attacher is created on every tap, so zooming is only attached
                        // after the first tap.
                        mAttacher = new PhotoViewAttacher(mXWalk2D);
                        mAttacher.update();
                    }
                });
                container.addView(mView);
                break;
        }

        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The stored view fields still point to the removed page until it is instantiated again.
        container.removeView((View) (object));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return object == (view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 get an empty title.
        String header = "";
        switch (position) {
            case 0:
                header = "3D";
                break;
            case 1:
                header = "2D";
                break;
        }
        return header;
    }

    /**
     * Scales by 10 to the power of decimal (10 when decimal is 1 or less), rounds half up, then
     * divides back. For round(1.26f, 1), 12.6 has fraction 0.6, so it becomes 13.6, truncates to
     * 13 and gives "1.3". Negative values truncate toward zero: -1.26f gives -12.6 with fraction
     * -0.6, so the result is "-1.2".
     */
    private static String round(float d, int decimal) {
        int mult = 10;
        for (int i = 1; i < decimal; i++) mult *= 10;
        d *= mult;
        int i = (int) d;
        if (d - i >= 0.5f) ++d;
        return Float.valueOf(((int) d) / ((float) mult)).toString();
    }
}
