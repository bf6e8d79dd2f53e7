/*
 * Illness screen that lists the user's illness entries page by page and lets the user add one. The
 * fragment owns a page counter: onResume and a successful create reset it to 0, the show-more
 * button raises it, and each value goes to the presenter. Replies come back through onSuccessList
 * or onFailureList and read the counter when they arrive, so the adapter replaces its rows on page
 * 0 and appends otherwise. createIllness forwards a new entry's fields to the presenter.
 */
package it.bririlio.main.home.illness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bririlio.R;
import it.bririlio.dialogs.NewIllnessDialog;
import it.bririlio.main.MainActivity;
import it.bririlio.models.Illness;

import java.util.List;

public class IllnessFragment extends Fragment implements IllnessView, View.OnClickListener {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.back_image)
    ImageView back;
    @BindView(R.id.show_more_button)
    Button showMoreButton;
    @BindView(R.id.illness_container)
    RecyclerView recyclerView;

    private IllnessPresenter presenter;
    private IllnessAdapter adapter;

    private int page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment instance rather than per view, so it outlives
        // view rebuilds.
        presenter = new IllnessPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_illness, container, false);
        // Binding must come before the margin and listener setup below, which use the bound views;
        // the host must be MainActivity, whose bottom margin lifts the button.
        ButterKnife.bind(this, view);

        ((RelativeLayout.LayoutParams) fab.getLayoutParams()).bottomMargin +=
                ((MainActivity) getActivity()).getBottomMargin();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IllnessAdapter();
        recyclerView.setAdapter(adapter);

        back.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        fab.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        // Starting from page 0 on each resume makes the reply replace the list rather than append
        // to it.
        presenter.getIllnessNotes(getString(R.string.app_token), page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // Back pops the parent fragment's child back stack, so this screen must be hosted
                // inside another fragment.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.fab:
                NewIllnessDialog illnessDialog = new NewIllnessDialog();
                // With this fragment as target, the dialog can reach it through getTargetFragment.
                illnessDialog.setTargetFragment(this, 0);
                illnessDialog.show(getParentFragment().getChildFragmentManager(), "illnessDialog");
                break;
            case R.id.show_more_button:
                // The page number goes up before the reply arrives. A failed request takes it back
                // in onFailureList, so the next tap asks for that page again.
                page++;
                presenter.getIllnessNotes(getString(R.string.app_token), page);
                break;
        }
    }

    @Override
    public void showToast(int id) {
        if (getContext() != null)
            Toast.makeText(getContext(),id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccessList(List<Illness> illnessList, boolean eof) {
        // eof marks the last page, so the show-more button hides once no further page exists.
        if (eof)
            showMoreButton.setVisibility(View.GONE);
        else
            showMoreButton.setVisibility(View.VISIBLE);
        adapter.setList(illnessList, page);
    }

    @Override
    public void onFailureList() {
        // Example: a tap moves page from 1 to 2; if that request fails, this puts it back to 1.
        page--;
    }

    @Override
    public void createIllness(String beginDate, String endDate, String note, int hasCertificate) {
        presenter.createIllness(getString(R.string.app_token),
                beginDate,
                endDate,
                note,
                hasCertificate);
    }

    @Override
    public void onSuccessIllness() {
        // Reloads from page 0, so the adapter replaces its rows and the new entry shows. A screen
        // already left reloads nothing.
        if (getContext() == null) return;
        page = 0;
        presenter.getIllnessNotes(getString(R.string.app_token), page);
    }
}
