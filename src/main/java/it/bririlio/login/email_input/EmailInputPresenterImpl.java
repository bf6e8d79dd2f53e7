package it.bririlio.login.email_input;

import it.bririlio.PresenterImpl;
import it.bririlio.R;
import it.bririlio.models.ApiErrorResponse;
import it.bririlio.models.ApiStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Translates HTTP results into view calls: 201 is success, known error codes become failure
 * screens, transport errors become a toast.
 */
class EmailInputPresenterImpl extends PresenterImpl implements EmailInputPresenter
{
    private EmailInputView view;
    private EmailInputRepository repository;

    EmailInputPresenterImpl(EmailInputView view)
    {
        this.view = view;
        repository = new EmailInputRepositoryImpl();
    }

    @Override
    public void firstLogin(String appToken, String username)
    {

        repository.firstLogin(appToken, username, new Callback<ApiStatusResponse>() {
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                // Only 201 counts as success; any other status is read as an error body.
                if (response.code() == 201)
                    //Communicate that user has successfully requested for first login. Now just need to follow instructions and login
                    view.onSuccess(R.string.first_login_success_message); //The function onSuccess handles the forwarding of command to the activity in order to display the success screen
                else
                {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    // Hidden first, so a null error response or an error code with no case here
                    // leaves the form usable again.
                    view.hideProgressBar();

                    if (errorResponse != null)
                        switch (errorResponse.getErrorData().getErrorCode())
                        {
                            case 2://Wrong username and/or password
                                view.onFailure(R.string.wrong_username_password, false); // The onFailure function handles the forwarding of command to the activity in order to display the failure screen
                                break;
                            case 3://already ask for first login
                                // Only this failure passes true, the one case that remembers the
                                // error came from first login.
                                view.onFailure(R.string.already_first_logged, true); // This allows EmailInputFragment to know that the previous error was provoked by a call to first login
                                break;
                            case 4:
                                view.onFailure(R.string.not_allowed_email, false);
                                break;
                        }
                }
            }

            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                // Transport failures keep the user on the input page with a toast instead of the
                // result screen.
                t.printStackTrace();
                view.showToast(R.string.network_error);
            }
        });
    }

    @Override
    public void restorePassword(String appToken, String username)
    {
        repository.restorePassword(appToken, username, new Callback<ApiStatusResponse>()
        {

            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response)
            {
                if (response.code() == 201)
                    //Communicate that user has successfully requested for password change. Just need to follow instructions recieved by email
                    view.onSuccess(R.string.restore_password_success_message);
                else
                {
                    ApiErrorResponse errorResponse = getErrorResponse(response, view);
                    view.hideProgressBar();

                    if (errorResponse != null)
                    {
                        // Error codes mean different things here than for first login: 3 is the
                        // email domain, not a repeated request.
                        switch (errorResponse.getErrorData().getErrorCode()) {
                            case 2://Username not found
                                view.onFailure(R.string.wrong_username_password, false);
                                break;
                            case 3://not allowed email domain
                                view.onFailure(R.string.not_allowed_email, false);
                                break;
                        }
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
