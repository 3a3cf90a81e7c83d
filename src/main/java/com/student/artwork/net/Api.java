/*
 * Builds the Retrofit ApiService on first use; it is synchronized, so every caller, even two first
 * callers at once, gets the same instance.
 */
package com.student.artwork.net;

import com.student.x_retrofit.HttpClient;

/** The backend's Retrofit service, at UrlConfig.BASE_URL. */
public class Api {
    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = HttpClient.create(UrlConfig.BASE_URL, ApiService.class);
        }
        return apiService;
    }
}
