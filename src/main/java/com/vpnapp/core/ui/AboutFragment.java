/*
 * Inflates the about layout and fills in only the version text, read from the installed package's
 * info when the view is created; the icon and the name come from the layout itself.
 */
package com.vpnapp.core.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.japan.vpn.master.free.factory.R;

/**
 * The about page: the app's icon drawn as a circle, its name and its version name.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        TextView versionView = view.findViewById(R.id.about_version);
        try {
            String packageName = requireContext().getPackageName();
            versionView.setText(requireContext().getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }
}
