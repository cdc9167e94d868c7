/*
 * Stand-in for the Google Maps SDK's SupportMapFragment. The real SDK needs Google Play services,
 * which this machine cannot run, and never hands the map to the app. This one is a plain
 * androidx Fragment (layouts place it with <fragment android:name="...SupportMapFragment"/>) whose
 * view is a frame showing the word "Map", and it hands its GoogleMap over so the app's map code
 * runs.
 *
 * Hand-over: getMapAsync calls onMapReady at once when this fragment's view exists (a <fragment>
 * tag gets its view while the parent layout inflates, so the parent's onCreateView already has the
 * map and its onResume may use it). Called earlier, the callback waits and runs in onViewCreated.
 * Each view gets a new GoogleMap; when the view goes, the map's pending camera callbacks are
 * dropped.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        map = new GoogleMap();
        FrameLayout frame = new FrameLayout(requireContext());
        TextView label = new TextView(requireContext());
        label.setText("Map");
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    @Override
    public void onDestroyView() {
        map.stop();
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            waiting.add(callback);
        }
    }
}
