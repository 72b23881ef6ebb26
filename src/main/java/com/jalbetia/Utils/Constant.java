/*
 * Holds fixed strings shared by the app: one short tag value and a set of page addresses on a
 * single job-listing site. Nothing is computed or changed at run time, so callers only read these
 * fields.
 */
package com.jalbetia.Utils;

/**
 * The class has no state and no methods; every field is static, so it is used without creating an
 * instance.
 */
public class Constant {


    /**
     * This is the only value here that is not a web address.
     */
    public static final String HomeFragment = "homefrag";
    /**
     * Each field is a compile-time constant that Java inlines into the classes that read it, so
     * changing a value needs those classes rebuilt too.
     */
    public static final String Engineering = "http://www.job-portal.example/2015/08/latest-engineering-jobs.html";
    public static final String Statewide = "http://www.job-portal.example/p/state-govt-jobs_21.html";
    /**
     * The label addresses keep URL percent-encoding, with %20 for a space and %2F for a slash, so
     * each label stays one path segment.
     */
    public static final String Graduation = "http://www.job-portal.example/search/label/Graduation%20Degree";
    public static final String Diploma = "http://www.job-portal.example/search/label/Diploma%20Jobs";
    public static final String ITI = "http://www.job-portal.example/search/label/ITI%20Jobs";
    public static final String Teaching = "http://www.job-portal.example/2015/08/teaching-jobs-india.html";
    public static final String CollectorOffice = "http://www.job-portal.example/2015/04/Collector-Office-Job-Recruitment.html";
    public static final String PSC = "http://www.job-portal.example/2015/08/latest-psc-jobs.html";
    public static final String Railway = "http://www.job-portal.example/p/railway-jobs_14.html";
    public static final String Bank = "http://www.job-portal.example/p/state-bank-of-india-jobs_37.html";
    public static final String Class10th = "http://www.job-portal.example/2015/07/govt-jobs-for-10th12th-pass-10-12.html";
    public static final String Handicapped = "http://www.job-portal.example/2016/10/jobs-for-handicapped-disabled.html";
    public static final String PoliceDefence = "http://www.job-portal.example/2015/08/police-defence-jobs.html";
    public static final String LastDate = "http://www.job-portal.example/2015/10/last-date-reminder-job-apply.html";
    public static final String MPGovt = "http://www.job-portal.example/2015/04/mp-govt-government-jobs-2015.html";
    public static final String SSC = "http://www.job-portal.example/2015/03/SSC-Staff-Selection-Commission-Job-Recruitment.html";
    public static final String Upsc = "http://www.job-portal.example/2015/02/UPSC-Union-Public-Service-Commission-Recruitment.html";
    public static final String Maharatna = "http://www.job-portal.example/2015/07/maharatna-navratna-cpses-jobs.html";
    public static final String College = "http://www.job-portal.example/search/label/College%2FUni";
    public static final String AllRojgarSamachar = "http://www.job-portal.example/2015/08/all-government-jobs.html";
    public static final String HindiGK = "http://www.job-portal.example/p/blog-page_28.html";
    /**
     * Every other address in this class begins with this root, trailing slash included.
     */
    public static final String WebURL = "http://www.job-portal.example/";
    public static final String Interviewbased = "http://www.job-portal.example/p/interview-based-government-jobs.html";

}
