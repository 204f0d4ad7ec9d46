/*
 * Shows the About Us menu as a list that MyAccountAboutUsAdapter builds from two matching resource
 * arrays, one of titles and one of icons. The adapter reports taps to onOptionSelected with the
 * chosen title's string resource id. The optional "isBackArrowShow" argument is read in onCreate
 * and applied in onResume, which also sets up HomeActivity's toolbar. Most options open a static
 * content page through Utils.showStaticPage, FAQs push FAQFragment into the base container, and
 * two options hand a web URL to an outside viewer chosen by the user.
 */
package com.talletor.common.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.adapters.MyAccountAboutUsAdapter;
import com.talletor.utility.Utils;

import java.util.List;

/**
 * Receives option taps from the adapter, since onCreateView passes this fragment to the adapter as
 * its listener.
 */
public class AboutUsFragment extends BaseFragment implements
        MyAccountAboutUsAdapter.OnClickAboutUsOrAccountOptions {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    /**
     * Controls whether onResume shows the toolbar back arrow. It stays false when no arguments
     * were given, and AccountFragment sets it to true when it opens this screen.
     */
    public boolean backArrowShown;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the opener supplied a Bundle; without one the arrow stays
        // hidden.
        if(getArguments()!=null){
            backArrowShown = getArguments().getBoolean("isBackArrowShow");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, view);

        // The adapter reads titles and icons by position, so both arrays must list their entries
        // in the same order. The fragment must be attached here, because getActivity() is used
        // without a null check.
        MyAccountAboutUsAdapter adapter = new MyAccountAboutUsAdapter(
                getActivity(),
                getActivity().getResources().obtainTypedArray(R.array.about_us_title),
                getActivity().getResources().obtainTypedArray(R.array.about_us_icons),this);
                recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The toolbar is set here rather than in onCreateView so it is applied again each time the
        // fragment resumes, because AccountFragment changes the same toolbar views. The casts
        // require the host to be a HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).getSupportActionBar().setElevation(10.0f);
            ((HomeActivity)getActivity()).tvPoints.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).ivSearch.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).ivBankLogo.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);
            ((HomeActivity)getActivity()).tvToolbarTitle.setText(getString(R.string.aboutus_tab_txt));
            ((HomeActivity)getActivity()).ivBack.setVisibility(backArrowShown ? View.VISIBLE : View.GONE);
            ((HomeActivity)getActivity()).updateToolbar();
        }
    }

    @Override
    public final void onOptionSelected(int option) {
        String shortName;

        // The switch keys on string resource ids, so the adapter must pass one of these ids; any
        // other value does nothing. The static page cases share static_content_short_name and
        // differ only in the page resource they pass.
        switch (option) {
            case R.string.text_overview:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_overview), shortName);
                break;
                
            case R.string.text_program:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_program_url), shortName);
                break;

            case R.string.text_program_highlight:
                // Giving the MIME type text/html along with the URL limits matches to activities
                // that handle HTML.
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(
                        Uri.parse(getString(R.string.program_highlights_url)),
                        "text/html");
                Intent chooserIntent = Intent.createChooser(objIntent,
                        getString(R.string.text_program_highlight));
                // The flag lets the chooser start in its own task.
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The query uses the plain intent, not the chooser, to learn whether any activity
                // can open the URL. When none can, the tap is ignored instead of starting a
                // chooser with no entries.
                List<ResolveInfo> intentActivities =
                        getActivity().getPackageManager().queryIntentActivities(
                        objIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                boolean isIntentSafe = (intentActivities.size() > 0);

                if (isIntentSafe) {
                    getActivity().startActivity(chooserIntent);
                }
                break;

            case R.string.text_security:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_security), shortName);
                break;

            // Unlike the other options, this one stays inside the app and adds FAQFragment to
            // HomeActivity's base container.
            case R.string.text_faqs:
                ((HomeActivity)getActivity()).addFragment(
                        new FAQFragment(), R.id.containerBase, true);
                break;
                
            case R.string.text_download_user_guide:
                // Follows the same path as the program highlights case, with the user guide URL
                // and its own chooser title.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(
                        Uri.parse(getString(R.string.user_guide_url)),
                        "text/html");
                Intent chooser = Intent.createChooser(
                        intent, getString(R.string.text_download_user_guide));
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                List<ResolveInfo> activities =
                        getActivity().getPackageManager().queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                boolean isSafe = (activities.size() > 0);

                if (isSafe) {
                    getActivity().startActivity(chooser);
                }
                break;

            case R.string.text_privacy_policy:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_privacy_policy), shortName);
                break;

            case R.string.text_terms_condition:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_tnc), shortName);
                break;

            case R.string.text_contact_us:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_contact), shortName);
                break;
        }
    }
}
