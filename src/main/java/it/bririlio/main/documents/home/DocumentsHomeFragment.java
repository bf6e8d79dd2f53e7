/*
 * Shows three document category tiles, each with a count badge, and opens the matching document
 * list when one is tapped. On each resume it registers itself with the parent container and asks
 * the presenter for the counts, which come back through onSuccess. onPause drops the cached counts
 * so the next resume fetches them again. Network errors and logout reach the screen through
 * showToast and onLogout.
 */
package it.bririlio.main.documents.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.main.MainActivity;
import it.bririlio.main.documents.DocumentsContainerFragment;
import it.bririlio.main.documents.list.DocumentsFragment;
import it.bririlio.models.DocumentsDataResponse;

public class DocumentsHomeFragment extends Fragment implements DocumentsHomeView, View.OnClickListener {

    private DocumentsHomePresenter presenter;
    /**
     * Last counts received. It is null until onSuccess runs and again after onPause, and onResume
     * fetches only while it is null.
     */
    private DocumentsDataResponse.DocumentsData data;

    @BindView(R.id.checkout_layout) RelativeLayout checkoutLayout;
    @BindView(R.id.checkout_number) TextView checkoutNumber;
    @BindView(R.id.cud_layout) RelativeLayout cudLayout;
    @BindView(R.id.cud_number) TextView cudNumber;
    @BindView(R.id.other_layout) RelativeLayout otherLayout;
    @BindView(R.id.other_number) TextView otherNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DocumentsHomePresenterImpl(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents_main, container, false);
        ButterKnife.bind(this, view);

        // One listener, this fragment, handles all three tiles, and onClick tells them apart by
        // view id.
        checkoutLayout.setOnClickListener(this);
        cudLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        // All three tiles are put in the selected state here, and nothing in this class clears it.
        checkoutLayout.setSelected(true);
        cudLayout.setSelected(true);
        otherLayout.setSelected(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((DocumentsContainerFragment)getParentFragment()).setCurrent(this);

        // onPause sets data to null, so this test passes on every resume after a pause and the
        // counts are fetched again each time the screen returns.
        if(data == null)
            getMainDocumentsData();
    }

    @Override
    public void onPause() {
        super.onPause();

        data = null;
    }

    /**
     * Passes the app token from string resources; the presenter reads the stored user token
     * itself.
     */
    public void getMainDocumentsData() {
        presenter.getMainDocumentsData(getString(R.string.app_token));
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The tapped tile picks the type passed to DocumentsFragment under the "type" argument,
        // along with a distinct fragment tag: checkout 0, cud 1, other 2. Any other id opens
        // nothing.
        switch(view.getId()){
            case R.id.checkout_layout:
                bundle.putInt("type", 0);
                openFragment(bundle, "CheckoutFragment");
                break;

            case R.id.cud_layout:
                bundle.putInt("type", 1);
                openFragment(bundle, "CudFragment");
                break;

            case R.id.other_layout:
                bundle.putInt("type", 2);
                openFragment(bundle, "OtherDocumentsFragment");
                break;
        }
    }

    /**
     * Builds a fresh DocumentsFragment with the given arguments and hands it to the parent
     * container, with enter and exit animations for both directions.
     */
    private void openFragment(Bundle bundle, String tag) {
        Fragment fragment = new DocumentsFragment();
        fragment.setArguments(bundle);

        ((DocumentsContainerFragment)getParentFragment()).openFragment(fragment, tag,
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void showToast(int stringId) {
        // The reply can arrive after the fragment has lost its context, so a null context skips
        // the toast.
        if(getContext() != null) {
            Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogout() {
        // Logout is handled by sending the activity a back press; with no attached activity
        // nothing happens.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccess(DocumentsDataResponse.DocumentsData data) {
        this.data = data;
        // A zero count hides its badge instead of showing 0; any other count is written as text.
        // For example, counts 2, 0 and 3 show badges 2 and 3, hide the cud badge and set the
        // activity's documents badge to their sum, 5.
        if(this.data.getCheckoutNumber() == 0){
            checkoutNumber.setVisibility(View.GONE);
        } else {
            checkoutNumber.setText("" + this.data.getCheckoutNumber());
            checkoutNumber.setVisibility(View.VISIBLE);
        }
        if(this.data.getCudNumber() == 0){
            cudNumber.setVisibility(View.GONE);
        } else {
            cudNumber.setText("" + this.data.getCudNumber());
            cudNumber.setVisibility(View.VISIBLE);
        }
        if(this.data.getOtherNumber() == 0){
            otherNumber.setVisibility(View.GONE);
        } else {
            otherNumber.setText("" + this.data.getOtherNumber());
            otherNumber.setVisibility(View.VISIBLE);
        }
        ((MainActivity)getActivity()).setDocumentsBadge(this.data.getCudNumber() + this.data.getCheckoutNumber() + this.data.getOtherNumber());
    }
}
