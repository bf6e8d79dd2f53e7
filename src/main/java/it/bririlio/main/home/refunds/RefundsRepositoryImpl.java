/*
 * Builds refund requests on the EthanApi service and enqueues them, so the given callback gets the
 * reply asynchronously. Listing a month passes the strings straight through. Creating a refund
 * wraps each text field as a plain-text request body and the photo as an image part.
 */
package it.bririlio.main.home.refunds;

import it.bririlio.api.EthanApi;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.RefundsResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

class RefundsRepositoryImpl implements RefundsRepository{
    @Override
    public void getRefunds(String appToken, String userToken, String month,
                           Callback<RefundsResponse> callback) {

        EthanApi.getService().getRefunds(appToken, userToken, month).enqueue(callback);
    }

    @Override
    public void createRefund(String appToken, String userToken, String date, String km,
                             String description, String amount, File photo, int type,
                             Callback<ApiStatusResponse> callback) {

        MultipartBody.Part filePart = null;

        // With no photo the file part stays null and is passed as null.
        if (photo != null) {
            RequestBody fileInput = RequestBody.create(MediaType.parse("image/*"), photo);
            filePart = MultipartBody.Part.createFormData("foto_spese",
                    photo.getName(), fileInput);
        }

        EthanApi.getService().createRefund(appToken, userToken,
                RequestBody.create(MediaType.parse("text/plain"), date),
                RequestBody.create(MediaType.parse("text/plain"), description),
                type == 1 ? RequestBody.create(MediaType.parse("text/plain"), amount) : null,
                filePart,
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type)),
                type == 2 ? RequestBody.create(MediaType.parse("text/plain"), amount) : null,
                type == 2 ? RequestBody.create(MediaType.parse("text/plain"), km) : null
                ).enqueue(callback);
    }
}
