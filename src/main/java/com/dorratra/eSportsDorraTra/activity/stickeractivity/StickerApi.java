/*
 * Both calls go through the Retrofit instance that StickerImageActivity builds.
 */
package com.dorratra.eSportsDorraTra.activity.stickeractivity;

import com.dorratra.eSportsDorraTra.model.Advertise;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The content server's sticker requests: the list of sticker categories (under the API URL) and
 * the download of one sticker file.
 */
public interface StickerApi {

    /**
     * The path is relative, so Retrofit resolves it against the base URL.
     */
    @GET("stickers.json")
    Call<ArrayList<Advertise.ThumbnailSticker>> getStickers();

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
