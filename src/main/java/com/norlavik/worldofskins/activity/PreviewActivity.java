/*
 * Full-screen preview of one skin on an animated 3D model. onCreate sets up the GL view with a
 * renderer that starts on the bundled nullchar texture. It then reads the "skinid" extra and
 * starts DownloadSkinTask, which fetches the PNG off the main thread. onPostExecute passes a
 * decoded bitmap to initSkin, which converts old-format skins before replacing the renderer
 * texture. Touching the view switches the renderer's superRun mode on while a finger is down.
 */
package com.norlavik.worldofskins.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.utils.MinecraftSkinRenderer;
import com.norlavik.worldofskins.utils.SkinGLSurfaceView;
import com.norlavik.worldofskins.utils.SkinRender;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreviewActivity extends Activity {
    private SkinGLSurfaceView mGLSurfaceView;
    private MinecraftSkinRenderer mRenderer;
    private String mSkin;
    private int ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.acitivity_preview);
        ImageView imageView = (ImageView) findViewById(R.id.preview_background);

        Picasso.get().load(R.drawable.background_preview).fit().centerCrop().into(imageView);

        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(0);

        mGLSurfaceView = (SkinGLSurfaceView) findViewById(R.id.skins);
        // The raw nullchar texture is shown until a downloaded skin replaces it.
        mRenderer = new MinecraftSkinRenderer(PreviewActivity.this, R.raw.nullchar, false, true);
        mRenderer.mCharacter.SetRunning(true);
        // Asks for 8-bit red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer,
        // matched by the RGBA_8888 surface format below.
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Places the GL surface above the activity window rather than behind it.
        mGLSurfaceView.setZOrderOnTop(true);
        mGLSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move turn superRun on, and up and cancel turn it off; returning false
                // leaves the event to the view's own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRenderer.setSuperRun(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mRenderer.setSuperRun(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mRenderer.setSuperRun(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mRenderer.setSuperRun(false);
                        break;
                }

                return false;
            }
        });

        Appodeal.show(this, 8);

        Intent intent = getIntent();
        // A missing extra yields 0, which is still requested like any other id.
        ID = intent.getIntExtra("skinid", 0);
        // The download runs on a background thread; only onPostExecute touches the renderer, back
        // on the main thread.
        new DownloadSkinTask().execute(ID);


        ImageButton back = (ImageButton) findViewById(R.id.back_arrow_full_skin);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        Appodeal.onResume(this, 4);
    }

    /**
     * Skins that SkinRender.isOldSkin flags are converted first; all others pass through
     * unchanged.
     */
    private void initSkin(Bitmap snapshot) {
        Bitmap bitmap = snapshot;
        if (SkinRender.isOldSkin(snapshot)) {
            bitmap = SkinRender.convertSkin(snapshot);
        }
        mRenderer.updateTexture(bitmap);
    }

    class DownloadSkinTask extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Integer... id) {
            // Each of these stays null if the connection, read or decode fails; IOExceptions are
            // only printed.
            URL url = null;
            HttpURLConnection con = null;
            InputStream is = null;

            Bitmap bitmap = null;

            try {
                // The file name is "b" plus the id plus ".png", so id 42 requests b42.png.
                url = new URL("https://catalog.example/wos/b" + id[0] + ".png");

                con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.connect();

                is = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Bitmap snapshot) {
            super.onPostExecute(snapshot);
            // A null result leaves the nullchar texture on the model.
            if (snapshot != null) initSkin(snapshot);
        }
    }


}
