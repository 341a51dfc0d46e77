// Replacement for the image loader library's listener; returning true means the listener has handled the result.
package com.image.loader.request;

import com.image.loader.request.target.Target;

public interface LoadListener<T, R> {

    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
