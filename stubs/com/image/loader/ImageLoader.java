// Replacement for the image loader library, on HttpURLConnection and BitmapFactory: the image is fetched and
// decoded on its own thread, and the listener and the ImageView are served on the main looper.
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.image.loader.load.resource.drawable.LoadedDrawable;
import com.image.loader.request.LoadListener;
import com.image.loader.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    private final Context context;
    private String url;
    private LoadListener<String, LoadedDrawable> listener;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader listener(LoadListener<String, LoadedDrawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(final ImageView view) {
        final Target<LoadedDrawable> target = new Target<LoadedDrawable>() {
            @Override
            public void onResourceReady(LoadedDrawable resource) {
                view.setImageDrawable(resource);
            }
        };
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + url);
                    }
                    final LoadedDrawable drawable = new LoadedDrawable(context.getResources(), bitmap);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!listener.onResourceReady(drawable, url, target, false, true)) {
                                target.onResourceReady(drawable);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e, url, target, true);
                        }
                    });
                }
            }
        }).start();
    }
}
