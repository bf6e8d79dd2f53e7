package it.bririlio.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bririlio.R;
import it.bririlio.ViewPagerNoSwipe;
import it.bririlio.main.communication.CommunicationContainerFragment;
import it.bririlio.main.documents.DocumentsContainerFragment;
import it.bririlio.main.home.MainContainerFragment;
import it.bririlio.main.settings.SettingsFragment;

/**
 * Four tabs in a non-swiping pager, switched by the bottom bar: 0 home, 1 messages, 2 documents,
 * 3 settings. The bar carries the badges the tabs' screens set.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPagerNoSwipe viewPager;
    @BindView(R.id.home_tab)
    RelativeLayout homeTab;
    @BindView(R.id.messages_tab)
    RelativeLayout messagesTab;
    @BindView(R.id.documents_tab)
    RelativeLayout documentsTab;
    /**
     * Tab order in the adapter fixes the positions used by selectTab and onClick.
     */
    @BindView(R.id.settings_tab)
    RelativeLayout settingsTab;
    @BindView(R.id.home_badge)
    TextView homeBadge;
    @BindView(R.id.messages_badge)
    TextView messagesBadge;
    @BindView(R.id.documents_badge)
    TextView documentsBadge;

    private MainPagerAdapter pagerAdapter;
    private int documentsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // getItem must return the same instances the pager shows; otherwise the tab callbacks
        // would reach fragments that are not on screen.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the four tabs alive, so each keeps its own screens and back stack.
        viewPager.setOffscreenPageLimit(3);

        homeTab.setOnClickListener(this);
        messagesTab.setOnClickListener(this);
        documentsTab.setOnClickListener(this);
        settingsTab.setOnClickListener(this);
        // The pager starts on item 0, so home is marked selected to match.
        homeTab.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab:
                selectTab(0);
                break;
            case R.id.messages_tab:
                selectTab(1);
                break;
            case R.id.documents_tab:
                selectTab(2);
                break;
            case R.id.settings_tab:
                selectTab(3);
                break;
        }
    }

    /**
     * The position must be 0 to 3. It marks exactly one tab selected, switches the page, then lets
     * a container tab refresh its first screen.
     */
    private void selectTab(int position) {
        homeTab.setSelected(position == 0);
        messagesTab.setSelected(position == 1);
        documentsTab.setSelected(position == 2);
        settingsTab.setSelected(position == 3);
        viewPager.setCurrentItem(position);

        // This is the live tab instance, not a new one, because the adapter keeps its array.
        Fragment tab = pagerAdapter.getItem(position);
        if (tab instanceof ContainerFragment) ((ContainerFragment) tab).onTabSelected();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the shown tab's screens; from its first screen it leaves the activity.
        Fragment tab = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (!(tab instanceof ContainerFragment) || !((ContainerFragment) tab).popBackStack())
            super.onBackPressed();
    }

    public void setHomeBadge(int count) {
        setBadge(homeBadge, count);
    }

    public void setMessageBadge(int count) {
        setBadge(messagesBadge, count);
    }

    /**
     * A count of -1 lowers the shown count by one, for a document just read.
     */
    public void setDocumentsBadge(int count) {
        // For example, a shown count of 3 becomes 2. At 0 it goes to -1, and the badge is then
        // hidden.
        documentsCount = count == -1 ? documentsCount - 1 : count;
        setBadge(documentsBadge, documentsCount);
    }

    private void setBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // Zero or any negative count hides the badge, though its text is still set.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Height of the bottom bar, which lies over the bottom of the tabs' screens.
     */
    public int getBottomMargin() {
        return getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    }

    /**
     * Returns the same tab instances every time, so the activity can reach them through getItem.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Created once per adapter; the order here is the tab position order.
         */
        private final Fragment[] tabs = {new MainContainerFragment(), new CommunicationContainerFragment(),
                new DocumentsContainerFragment(), new SettingsFragment()};

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 3 throws.
            return tabs[position];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
