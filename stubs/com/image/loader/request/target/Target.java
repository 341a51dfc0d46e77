// Replacement for the image loader library's target: where a loaded resource goes.
package com.image.loader.request.target;

public interface Target<R> {

    void onResourceReady(R resource);
}
