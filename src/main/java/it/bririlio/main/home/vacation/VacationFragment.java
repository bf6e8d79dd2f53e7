/*
 * Lists the user's vacation and break requests a page at a time, and opens a dialog to ask for a
 * new one. The fragment builds its presenter in onCreate, binds its views and the adapter in
 * onCreateView, and loads page 0 on every resume. The page field is shared with the presenter's
 * callbacks. Show-more raises it before asking, a failed reply lowers it, and a successful reply
 * passes it to the adapter, which then replaces or appends. A new request that succeeds reloads
 * from page 0.
 */
package it.bririlio.main.home.vacation;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bririlio.R;
import it.bririlio.dialogs.NewVacationDialog;
import it.bririlio.main.MainActivity;
import it.bririlio.models.Vacation;

import java.util.List;

public class VacationFragment extends Fragment implements VacationView, View.OnClickListener {

    private VacationPresenter presenter;
    private VacationAdapter adapter;
    private int page;
    @BindView(R.id.back_image)
    ImageView back;
    @BindView(R.id.vacation_container)
    RecyclerView recyclerView;
    @BindView(R.id.show_more_button)
    Button showMoreButton;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter reads the user token through this fragment's context, which is available
        // once the fragment is attached.
        presenter = new VacationPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_vacation, container, false);

        ButterKnife.bind(this, view);

        // shift the fab up by the activity's bottom margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fab.getLayoutParams();
        // The cast requires the host activity to be a MainActivity. Each inflation brings fresh
        // layout params, so the margin is added once per new view.
        params.bottomMargin += ((MainActivity)getActivity()).getBottomMargin();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VacationAdapter();
        recyclerView.setAdapter(adapter);

        back.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        fab.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting to 0 means coming back to the screen replaces whatever pages were shown
        // before.
        page = 0;
        presenter.getVacationNotes(getString(R.string.app_token), page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image: {
                // Back pops the parent fragment's child stack, so this screen expects to sit
                // inside another fragment.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            }
            case R.id.show_more_button: {
                // The counter goes up before the reply arrives, and onSuccessList reads it, so it
                // must still match the page that was asked for. onFailureList takes it back.
                page++;
                presenter.getVacationNotes(getString(R.string.app_token), page);
                break;
            }
            case R.id.fab: {
                DialogFragment dialog = new NewVacationDialog();
                // Setting the target lets the dialog reach this fragment through
                // getTargetFragment.
                dialog.setTargetFragment(this, 0);
                dialog.show(getParentFragment().getChildFragmentManager(), "vacationDialog");
                break;
            }
        }
    }

    @Override
    public void showToast(int message) {
        if(getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccessList(List<Vacation> vacationList, boolean eof) {
        if(eof)
            showMoreButton.setVisibility(View.GONE);
        else
            showMoreButton.setVisibility(View.VISIBLE);
        adapter.setList(vacationList, page);
    }

    @Override
    public void onFailureList() {
        // If the first load on resume fails, page becomes -1; the next show-more then asks for
        // page 0, which the adapter treats as a full reload.
        page--;
    }

    @Override
    public void createVacation(int type, String beginDate, String endDate, String beginTime,
                               String endTime, String note) {
        presenter.createVacation(getString(R.string.app_token), type, beginDate, endDate,
                beginTime, endTime, note);
    }

    @Override
    public void onSuccessVacation() {
        // Reloads from page 0, so the adapter replaces the list and the new request shows. A
        // screen already left reloads nothing.
        if (getContext() == null) return;
        page = 0;
        presenter.getVacationNotes(getString(R.string.app_token), page);
    }
}
