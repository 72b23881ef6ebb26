/*
 * Builds the home screen: a three-column grid of category tiles, each with a label, a drawable and
 * a page address, rendered by RecyclerViewAdpt. It also swaps the host's action bar title for an
 * icon, so the host must be an AppCompatActivity whose support action bar is already set. Each
 * time the view is created it starts a store update check; of all the outcomes, only the one that
 * asks for a visible update builds any UI, a dialog whose Update button opens the app's store
 * listing and whose Later button closes it.
 */
package com.jalbetia.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalbetia.Adapter.RecyclerViewAdpt;
import com.jalbetia.R;
import com.jalbetia.Utils.AddCategory;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import java.util.ArrayList;

public class FragCategory extends Fragment {
    View view;
    RecyclerView recyclerView;
    /**
     * The hosting activity, captured in onCreateView and reused later by the update dialog to
     * inflate views and build the AlertDialog.
     */
    Context context;
    ArrayList<AddCategory> addCategories;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_category, container, false);
        context = getActivity();

        recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns with fifteen tiles gives exactly five full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setIcon(R.drawable.icon_header);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The list is rebuilt on every view creation. Insertion order is grid order, left to right
        // then top to bottom, and "\n" splits a label over two lines. Several addresses are the
        // same pages that NewsActivity's drawer items load.
        addCategories = new ArrayList<>();
        addCategories.add(new AddCategory("ALL Rojgar\nSamachar", R.drawable.icon_all_rojgar, "http://www.jobsboard.example/2015/08/all-government-jobs.html"));
        addCategories.add(new AddCategory("Railway\nRecruitment", R.drawable.icon_railway, "http://www.jobsboard.example/p/railway-jobs_14.html"));
        addCategories.add(new AddCategory("10th/12th\nJobs", R.drawable.icon_10, "http://www.jobsboard.example/2015/07/govt-jobs-for-10th12th-pass-10-12.html"));
        addCategories.add(new AddCategory("State\nGovt", R.drawable.icon_state_wise, "http://www.jobsboard.example/p/state-govt-jobs_21.html"));
        addCategories.add(new AddCategory("Collector\nOffice", R.drawable.icon_collecter, "http://www.jobsboard.example/2015/04/Collector-Office-Job-Recruitment.html"));
        addCategories.add(new AddCategory("Interview\nBased", R.drawable.icon_interview, "http://www.jobsboard.example/p/interview-based-government-jobs.html"));
        addCategories.add(new AddCategory("Handicaps\nJobs", R.drawable.icon_handi, "http://www.jobsboard.example/2016/10/jobs-for-handicapped-disabled.html"));
        addCategories.add(new AddCategory("Police\nDefence", R.drawable.icon_police, "http://www.jobsboard.example/2015/08/police-defence-jobs.html"));
        addCategories.add(new AddCategory("Bank\nJobs", R.drawable.icon_bank, "http://www.jobsboard.example/p/state-bank-of-india-jobs_37.html"));
        addCategories.add(new AddCategory("SSC", R.drawable.icon_ssc, "http://www.jobsboard.example/2015/03/SSC-Staff-Selection-Commission-Job-Recruitment.html"));
        addCategories.add(new AddCategory("PSC", R.drawable.icon_psc, "http://www.jobsboard.example/2015/08/latest-psc-jobs.html"));
        addCategories.add(new AddCategory("UPSC", R.drawable.icon_upsc, "http://www.jobsboard.example/2015/02/UPSC-Union-Public-Service-Commission-Recruitment.html"));
        addCategories.add(new AddCategory("Teaching", R.drawable.icon_teaching, "http://www.jobsboard.example/2015/08/teaching-jobs-india.html"));
        addCategories.add(new AddCategory("Last Date", R.drawable.icon_lastdate, "http://www.jobsboard.example/2015/10/last-date-reminder-job-apply.html"));
        addCategories.add(new AddCategory("Company Jobs", R.drawable.icon_company, "http://www.jobsboard.example/2015/07/maharatna-navratna-cpses-jobs.html"));

        recyclerView.setAdapter(new RecyclerViewAdpt(context, addCategories));

        // Runs on every view creation, so returning to home from a news page starts another check.
        UpdateChecker();

        return view;
    }

    public void UpdateChecker() {
        new UpdateChecker(getActivity(), new UpdateCheckerResult() {
            @Override
            public void returnMultipleApksPublished() {

            }

            @Override
            public void returnAppUnpublished() {

            }

            @Override
            public void returnNetworkError() {

            }

            @Override
            public void returnStoreError() {

            }

            @Override
            public void foundUpdateAndDontShowIt(String versionDownloadable) {

            }

            @Override
            public void foundUpdateAndShowIt(String versionDownloadable) {
                // Inflated with a null parent because the dialog supplies its own container when
                // the view is set on the builder.
                LayoutInflater inflater = LayoutInflater.from(context);
                View updateDialogView = inflater.inflate(R.layout.dialog_update_app, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(updateDialogView);
                TextView updateText = updateDialogView.findViewById(R.id.updatetes);
                updateText.setText("A new version of this APP is available!");
                // Both buttons and the dialog are final so the anonymous click listeners below can
                // capture them.
                final Button update = updateDialogView.findViewById(R.id.Update);
                final Button later = updateDialogView.findViewById(R.id.Later);
                final AlertDialog alert = alertDialogBuilder.create();
                // The dialog is shown before the listeners are attached; both run on the main
                // thread, so no click can arrive in between.
                alert.show();
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: scheme opens the store app directly. When no installed
                            // app handles it, startActivity throws ActivityNotFoundException, and
                            // the catch falls back to the web store page for the same package
                            // name.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                later.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Later only closes the dialog; the check runs again the next time this
                        // view is created.
                        alert.dismiss();
                    }
                });
            }

            @Override
            public void returnUpToDate(String versionDownloadable) {

            }
        });
        // These static settings come before start() so they apply to the check it launches; the
        // required count of successful checks is set to one.
        UpdateChecker.setSuccessfulChecksRequired(1);
        UpdateChecker.start();
    }
}
