/*
 * Sends refund requests for a RefundsView through a RefundsRepository and turns each reply into a
 * call on that view. The user token is read from Prefs once, in the constructor, and added to
 * every request. Before a new refund goes out, a photo of 8 MB or more is recompressed in place. A
 * 200 reply goes to the view's success method. Any other code is handed to getErrorResponse, and
 * an error code of 1 there logs the user out. A network failure shows the network error toast.
 */
package it.bririlio.main.home.refunds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import it.bririlio.Prefs;
import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.RefundsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefundsPresenterImpl extends PresenterImpl implements RefundsPresenter {

    private RefundsView view;
    private RefundsRepository repository;

    RefundsPresenterImpl(RefundsView view) {
        this.view = view;
        this.repository = new RefundsRepositoryImpl();
        // Reading the token here needs the view's context to be available when the presenter is
        // built.
        userToken = Prefs.getInstance().getUserToken(view.getContext());
    }

    @Override
    public void getRefunds(String appToken, String month) {
        repository.getRefunds(appToken, userToken, month, new Callback<RefundsResponse>() {
            @Override
            public void onResponse(Call<RefundsResponse> call, Response<RefundsResponse> response) {
                if(response.code() == 200) {
                    view.onSuccess(response.body().getRefundList());
                } else {
                    ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);
                    // Only error code 1 leads anywhere; other codes, or a null error response,
                    // cause nothing more here.
                    if(apiErrorResponse != null && apiErrorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundsResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }

    @Override
    public void createRefund(String appToken, String date, String km, String description, String amount,
                             File photo, int type) {
        if (photo != null) {
            // recompress the photo until it is below 8 MB, at a quality lower by 10 at each pass
            int quality = 77;
            // The length is read from disk on each pass, so the check sees the file that the
            // previous pass wrote.
            while (photo.length() >= 8388608 && quality > 0) {
                try {
                    // Each pass decodes the file again and writes it over itself as JPEG, so every
                    // pass loses more detail. A file that decodes to no bitmap is kept as it is.
                    Bitmap bmp = BitmapFactory.decodeFile(photo.getPath());
                    if (bmp == null) break;
                    OutputStream out = new FileOutputStream(photo);
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    // Closing the stream flushes the JPEG to disk before the next length check.
                    out.close();
                    quality -= 10;
                } catch (Throwable t) {
                    Log.e("ERROR", "Error compressing file." + t.toString());
                    t.printStackTrace();
                    // Any other failure stops the loop and the photo is sent as it stands.
                    break;
                }
            }
        }

        // The photo is sent whether or not the loop got it under the limit; a null photo goes
        // through as null.
        repository.createRefund(appToken, userToken, date, km, description, amount, photo, type,
                new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                if(response.code() == 200) {
                    view.onCreateRefund();
                } else {
                    ApiErrorResponse apiErrorResponse = getErrorResponse(response, view);
                    if(apiErrorResponse != null && apiErrorResponse.getErrorData().getErrorCode() == 1) {
                        view.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }
}
