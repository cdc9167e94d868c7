package com.dorvavan.basecore.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The base of every page. A page says through RYBaseHeader and RYHeaderMenuBtn how the host's
 * header looks while it shows, and moves to other pages through the host's back stack. The host
 * is the activity, which implements RYBaseActivity.
 */
public abstract class RYBaseFragment extends Fragment {

    /** What the host's header shows for this page. */
    public interface RYBaseHeader {
        boolean isShowHeaderView();

        String setHeaderTitle();

        boolean isShowLeftBtn();

        /** The left button's image; null keeps the back arrow. */
        Integer setLeftBtnImage();

        boolean isShowRightBtn();

        Integer setRightBtnImage();

        View.OnClickListener setRightBtnOnClick();

        /** The click handler of the header's right text button. */
        View.OnClickListener setRightTextViewTitle();

        boolean isSetBackBtn();

        boolean isShowCenterSearchEditText();

        /** The click handler of the centre drop-down frame. */
        View.OnClickListener isShowCenterMainDownImage();

        boolean isShowCenterDropDownFrame();
    }

    /** Whether the host shows the button that opens the side menu. */
    public interface RYHeaderMenuBtn {
        boolean isShowMenuBtn();
    }

    /** The activity that hosts the pages: it draws the header and keeps the back stack. */
    public interface RYBaseActivity {
        void initRyBaseHeader(RYBaseFragment page, RYBaseHeader header, RYHeaderMenuBtn menuBtn);

        /** Shows the page in place of the current one; back returns to the current one. */
        void switchToDetailPage(Fragment fragment);

        /** Shows the page over the current one, which is kept as it is; back returns to it. */
        void switchToAddDetailPage(Fragment fragment);

        /** Empties the back stack and shows the root page of the given fragment type. */
        void switchRootFragment(int fragmentType);

        /** The page that shows now. */
        Fragment getNowDisplayFragment();
    }

    private RYBaseHeader ryBaseHeader;
    private RYHeaderMenuBtn ryHeaderMenuBtn;

    public abstract int getFragmentType();

    public void setRYBaseHeader(RYBaseHeader ryBaseHeader) {
        this.ryBaseHeader = ryBaseHeader;
    }

    public void setRYHeaderMenuBtn(RYHeaderMenuBtn ryHeaderMenuBtn) {
        this.ryHeaderMenuBtn = ryHeaderMenuBtn;
    }

    /** Draws the host's header from what this page set; does nothing before both are set. */
    public void initRyBaseHeader() {
        if (getHost() != null && ryBaseHeader != null && ryHeaderMenuBtn != null) {
            host().initRyBaseHeader(this, ryBaseHeader, ryHeaderMenuBtn);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page shown again after the one over it was closed takes the header back.
        if (!hidden) {
            initRyBaseHeader();
        }
    }

    public void switchToDetailPage(Fragment fragment) {
        host().switchToDetailPage(fragment);
    }

    public void switchToAddDetailPage(Fragment fragment) {
        host().switchToAddDetailPage(fragment);
    }

    public void switchRootFragment(int fragmentType) {
        host().switchRootFragment(fragmentType);
    }

    /** The page that shows now in the host. */
    public Fragment getFragment() {
        return host().getNowDisplayFragment();
    }

    public FragmentActivity getContent() {
        return getActivity();
    }

    private RYBaseActivity host() {
        return (RYBaseActivity) requireActivity();
    }
}
