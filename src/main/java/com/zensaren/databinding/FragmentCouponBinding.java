/*
 * Binds the fragment_coupon layout to typed fields so callers reach its thirteen child views
 * without repeated lookups. Either inflate overload builds the view tree, attaches it to a parent
 * if asked, and hands the root to bind. bind finds each required view by ID in a fixed order, then
 * passes them all to the private constructor together with the root cast to LinearLayoutCompat.
 * Every reference is final, so a binding keeps pointing at the tree it was bound to and never
 * changes after creation.
 */
package com.zensaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaren.R;

public final class FragmentCouponBinding implements ViewBinding {
    /**
     * Private root of the bound tree, exposed through getRoot; it is the same view passed to bind,
     * cast to LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivCoupon;

    @NonNull
    public final LinearLayoutCompat llPenaltyTicket;

    @NonNull
    public final LinearLayoutCompat llPenaltyTicketBackground;

    @NonNull
    public final RecyclerView rvCouponList;

    @NonNull
    public final RecyclerView rvInvalidCouponList;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvCouponContent;

    @NonNull
    public final AppCompatTextView tvCouponTitle;

    @NonNull
    public final AppCompatTextView tvNotValidCoupon;

    @NonNull
    public final AppCompatTextView tvPenaltyTicketContent;

    @NonNull
    public final AppCompatTextView tvPenaltyTicketTitle;

    @NonNull
    public final AppCompatTextView tvValidCoupon;

    /**
     * Declared as LinearLayoutCompat, so the layout element with this ID must be that class or a
     * subclass, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat viewPenaltyTicketLine;

    /**
     * Private, so instances come only from bind, which has already rejected any null view; the
     * constructor just stores the references and checks nothing itself.
     */
    private FragmentCouponBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivCoupon, @NonNull LinearLayoutCompat llPenaltyTicket,
            @NonNull LinearLayoutCompat llPenaltyTicketBackground,
            @NonNull RecyclerView rvCouponList, @NonNull RecyclerView rvInvalidCouponList,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCouponContent,
            @NonNull AppCompatTextView tvCouponTitle, @NonNull AppCompatTextView tvNotValidCoupon,
            @NonNull AppCompatTextView tvPenaltyTicketContent,
            @NonNull AppCompatTextView tvPenaltyTicketTitle,
            @NonNull AppCompatTextView tvValidCoupon,
            @NonNull LinearLayoutCompat viewPenaltyTicketLine) {
        this.rootView = rootView;
        this.ivCoupon = ivCoupon;
        this.llPenaltyTicket = llPenaltyTicket;
        this.llPenaltyTicketBackground = llPenaltyTicketBackground;
        this.rvCouponList = rvCouponList;
        this.rvInvalidCouponList = rvInvalidCouponList;
        this.tvAmount = tvAmount;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponTitle = tvCouponTitle;
        this.tvNotValidCoupon = tvNotValidCoupon;
        this.tvPenaltyTicketContent = tvPenaltyTicketContent;
        this.tvPenaltyTicketTitle = tvPenaltyTicketTitle;
        this.tvValidCoupon = tvValidCoupon;
        this.viewPenaltyTicketLine = viewPenaltyTicketLine;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the stored root reference itself, so changes made through it appear in the live
        // view tree.
        return rootView;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so layout params declared on the layout's root
        // element are not applied; use the three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true, so inflate returns
        // the layout root rather than the parent, which is what bind needs; a non-null parent
        // still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the root has already been added
        // to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break it still names the failing ID,
        // which the code after the labeled block turns into a resource name.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first missing view, so if both
            // iv_coupon and tv_amount were absent only iv_coupon would be reported.
            id = R.id.iv_coupon;
            // findViewById searches rootView and its descendants and returns the match as the
            // declared type; a view with this ID but an incompatible class throws
            // ClassCastException instead of reaching the null check.
            AppCompatImageView ivCoupon = rootView.findViewById(id);
            if (ivCoupon == null) {
                break missingId;
            }

            id = R.id.ll_penalty_ticket;
            LinearLayoutCompat llPenaltyTicket = rootView.findViewById(id);
            if (llPenaltyTicket == null) {
                break missingId;
            }

            id = R.id.ll_penalty_ticket_background;
            LinearLayoutCompat llPenaltyTicketBackground = rootView.findViewById(id);
            if (llPenaltyTicketBackground == null) {
                break missingId;
            }

            id = R.id.rv_coupon_list;
            RecyclerView rvCouponList = rootView.findViewById(id);
            if (rvCouponList == null) {
                break missingId;
            }

            id = R.id.rv_invalid_coupon_list;
            RecyclerView rvInvalidCouponList = rootView.findViewById(id);
            if (rvInvalidCouponList == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_coupon_content;
            AppCompatTextView tvCouponContent = rootView.findViewById(id);
            if (tvCouponContent == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            AppCompatTextView tvCouponTitle = rootView.findViewById(id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_not_valid_coupon;
            AppCompatTextView tvNotValidCoupon = rootView.findViewById(id);
            if (tvNotValidCoupon == null) {
                break missingId;
            }

            id = R.id.tv_penalty_ticket_content;
            AppCompatTextView tvPenaltyTicketContent = rootView.findViewById(id);
            if (tvPenaltyTicketContent == null) {
                break missingId;
            }

            id = R.id.tv_penalty_ticket_title;
            AppCompatTextView tvPenaltyTicketTitle = rootView.findViewById(id);
            if (tvPenaltyTicketTitle == null) {
                break missingId;
            }

            id = R.id.tv_valid_coupon;
            AppCompatTextView tvValidCoupon = rootView.findViewById(id);
            if (tvValidCoupon == null) {
                break missingId;
            }

            id = R.id.view_penalty_ticket_line;
            LinearLayoutCompat viewPenaltyTicketLine = rootView.findViewById(id);
            if (viewPenaltyTicketLine == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view; the cast requires the layout
            // root to be a LinearLayoutCompat, otherwise ClassCastException.
            return new FragmentCouponBinding((LinearLayoutCompat) rootView, ivCoupon,
                    llPenaltyTicket, llPenaltyTicketBackground, rvCouponList, rvInvalidCouponList,
                    tvAmount, tvCouponContent, tvCouponTitle, tvNotValidCoupon,
                    tvPenaltyTicketContent, tvPenaltyTicketTitle, tvValidCoupon,
                    viewPenaltyTicketLine);
        }
        // getResourceName yields the full package:type/entry form of the failing ID, and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reporting an absent view as a NullPointerException with its ID name means any binding
        // that is returned has every field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
