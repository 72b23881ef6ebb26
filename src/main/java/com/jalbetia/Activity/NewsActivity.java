/*
 * Runs the job-news screen: a navigation drawer beside one fragment container that holds either
 * the category grid (FragCategory, tagged Constant.HomeFragment) or a FragNews page. Drawer taps
 * map each item id to a fixed page address, and LoadUrl passes that address and the item's own
 * title to a fresh FragNews through its argument Bundle. Every screen change replaces the
 * container's content, so only one fragment sits there at a time. Back presses are handled in
 * layers: close the drawer, then step back in the page's web history, then leave if home is
 * showing, else return home.
 */
package com.jalbetia.Activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.jalbetia.Fragment.FragCategory;
import com.jalbetia.Fragment.FragNews;
import com.jalbetia.R;
import com.jalbetia.Utils.Constant;

public class NewsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The support action bar must be set before LoadHomeFrag runs, because
        // FragCategory.onCreateView reads getSupportActionBar() and dereferences it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Without this registration, drawer taps would never reach onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        LoadHomeFrag();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Found by the same tag LoadHomeFrag uses; it is null once the grid has been replaced by a
        // news page.
        Fragment fraghome = getSupportFragmentManager().findFragmentByTag(Constant.HomeFragment);
        // The checks run in order and only the first match acts; for example, with the drawer open
        // over a page that has history, the first back press only closes the drawer.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (FragNews.mWebView != null && FragNews.mWebView.canGoBack()) {
            FragNews.mWebView.goBack();
        } else if (fraghome != null && fraghome.isVisible()) {
            super.onBackPressed();
        } else {
            LoadHomeFrag();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The close action returns to the grid at any time, regardless of web history.
        if (id == R.id.close) {
            LoadHomeFrag();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each case pairs a drawer id with a fixed address, and the page title comes from that
        // item's menu text so it matches the drawer label. An id with no case falls to default,
        // which loads nothing but still closes the drawer below.
        switch (id) {

            case R.id.all:
                LoadUrl("http://www.jobsboard.example/2015/08/all-government-jobs.html", GetNavTitle(R.id.all));
                break;
            case R.id.interview:
                LoadUrl("http://www.jobsboard.example/p/interview-based-government-jobs.html", GetNavTitle(R.id.interview));
                break;
            case R.id.handi:
                LoadUrl("http://www.jobsboard.example/2016/10/jobs-for-handicapped-disabled.html", GetNavTitle(R.id.handi));
                break;
            case R.id.state:
                LoadUrl("http://www.jobsboard.example/p/state-govt-jobs_21.html", GetNavTitle(R.id.state));
                break;
            case R.id.lastdate:
                LoadUrl("http://www.jobsboard.example/2015/10/last-date-reminder-job-apply.html", GetNavTitle(R.id.lastdate));
                break;
            case R.id.class10:
                LoadUrl("http://www.jobsboard.example/2015/07/govt-jobs-for-10th12th-pass-10-12.html", GetNavTitle(R.id.class10));
                break;
            case R.id.mygovt:
                LoadUrl("http://www.jobsboard.example/2015/04/mp-govt-government-jobs-2015.html", GetNavTitle(R.id.mygovt));
                break;
            case R.id.college:
                LoadUrl("http://www.jobsboard.example/search/label/College%2FUni", GetNavTitle(R.id.college));
                break;
            case R.id.hindigk:
                LoadUrl("http://www.jobsboard.example/p/blog-page_28.html", GetNavTitle(R.id.hindigk));
                break;
            case R.id.diploma:
                LoadUrl("http://www.jobsboard.example/search/label/Diploma%20Jobs", GetNavTitle(R.id.diploma));
                break;
            case R.id.ssc:
                LoadUrl("http://www.jobsboard.example/2015/03/SSC-Staff-Selection-Commission-Job-Recruitment.html", GetNavTitle(R.id.ssc));
                break;
            case R.id.upsc:
                LoadUrl("http://www.jobsboard.example/2015/02/UPSC-Union-Public-Service-Commission-Recruitment.html", GetNavTitle(R.id.upsc));
                break;
            case R.id.graduation:
                LoadUrl("http://www.jobsboard.example/search/label/Graduation%20Degree", GetNavTitle(R.id.graduation));
                break;
            case R.id.iti:
                LoadUrl("http://www.jobsboard.example/search/label/ITI%20Jobs", GetNavTitle(R.id.iti));
                break;
            case R.id.maharatna:
                LoadUrl("http://www.jobsboard.example/2015/07/maharatna-navratna-cpses-jobs.html", GetNavTitle(R.id.maharatna));
                break;
            case R.id.police:
                LoadUrl("http://www.jobsboard.example/2015/08/police-defence-jobs.html", GetNavTitle(R.id.police));
                break;
            case R.id.teaching:
                LoadUrl("http://www.jobsboard.example/2015/08/teaching-jobs-india.html", GetNavTitle(R.id.teaching));
                break;
            case R.id.collector:
                LoadUrl("http://www.jobsboard.example/2015/04/Collector-Office-Job-Recruitment.html", GetNavTitle(R.id.collector));
                break;
            case R.id.engineering:
                LoadUrl("http://www.jobsboard.example/2015/08/latest-engineering-jobs.html", GetNavTitle(R.id.engineering));
                break;
            case R.id.railway:
                LoadUrl("http://www.jobsboard.example/p/railway-jobs_14.html", GetNavTitle(R.id.railway));
                break;
            case R.id.psc:
                LoadUrl("http://www.jobsboard.example/2015/08/latest-psc-jobs.html", GetNavTitle(R.id.psc));
                break;
            case R.id.banking:
                LoadUrl("http://www.jobsboard.example/p/state-bank-of-india-jobs_37.html", GetNavTitle(R.id.banking));
                break;
            default:
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true reports the selection as handled, so the drawer shows the item as
        // selected.
        return true;
    }

    /**
     * The id must belong to the nav_view menu; otherwise findItem returns null and getTitle()
     * throws. Every caller passes the same id that matched its switch case.
     */
    public String GetNavTitle(int id) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(id);
        return menuItem.getTitle().toString();
    }

    /**
     * A new FragNews is built for every call, carrying the address under "URL" and the title under
     * "TITLE". No back-stack entry is added, so the system back key never pops it; onBackPressed
     * handles return instead.
     */
    public void LoadUrl(String URL, String TITLE) {

        Bundle bundle = new Bundle();
        bundle.putString("URL", URL);
        bundle.putString("TITLE", TITLE);
        Fragment newsFrag = new FragNews();
        newsFrag.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.newsContainer, newsFrag).commit();
    }

    /**
     * The tag attached here is what onBackPressed looks up to decide whether home is showing; a
     * new grid is created on each call.
     */
    public void LoadHomeFrag() {
        Fragment categoryFrag = new FragCategory();
        getSupportFragmentManager().beginTransaction().replace(R.id.newsContainer, categoryFrag, Constant.HomeFragment).commit();
    }
}
