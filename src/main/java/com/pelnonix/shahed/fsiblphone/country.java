/*
 * Value object for one employee row: the constructor sets all seven fields and the getters only
 * read them back, so a row never changes once built.
 */
package com.pelnonix.shahed.fsiblphone;

/**
 * One row of the employee lists, as RecyclerAdapter shows it.
 */
public class country {

    private String name;
    /**
     * The only int field; the rest are Strings, and this class gives it no further meaning.
     */
    private int flag_id;
    private String designation;
    private String mobile_no;
    private String place_of_posting;
    private String emp_id;
    private String blood_group;

    /**
     * Arguments go to the fields in the order given, with no checks, so a null or empty value here
     * comes back unchanged from the matching getter.
     */
    public country(String name, int flag_id, String designation, String mobile_no, String place_of_posting, String emp_id, String blood_group) {
        this.name = name;
        this.flag_id = flag_id;
        this.designation = designation;
        this.mobile_no = mobile_no;
        this.place_of_posting = place_of_posting;
        this.emp_id = emp_id;
        this.blood_group = blood_group;
    }

    public String getName() {
        return name;
    }

    public int getFlag_id() {
        return flag_id;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getPlace_of_posting() {
        return place_of_posting;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getBlood_group() {
        return blood_group;
    }
}
