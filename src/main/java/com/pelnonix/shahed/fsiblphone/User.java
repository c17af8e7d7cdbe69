/*
 * Holds one employee record as fourteen string fields, each with a getter and a setter.
 * UpdateActivity receives an array of these from the full-data response. It copies every field
 * except user_password, in constructor order, into the local employee table. No method checks its
 * input, so any field may be null or empty.
 */
package com.pelnonix.shahed.fsiblphone;

public class User {

    private String pf_no;
    private String emp_id;
    private String emp_name;
    private String join_date;
    private String designation;
    private String gender;
    private String br_code;
    private String place_of_posting;
    private String mobile_no;
    private String functional_designation;
    /**
     * The only field UpdateActivity does not copy into the database; its insert call passes null
     * in this position.
     */
    private String user_password;
    private String br_name;
    private String email;
    private String blood_group;



    /**
     * Arguments are taken in field-declaration order and assigned one to one, the same order
     * UpdateActivity uses for insert_all_employees. Every parameter is a String, so a caller that
     * swaps two arguments still compiles but puts the values in the wrong fields.
     */
    public User(String pf_no, String emp_id, String emp_name, String join_date, String designation, String gender, String br_code, String place_of_posting, String mobile_no, String functional_designation, String user_password, String br_name, String email, String blood_group) {
        this.pf_no = pf_no;
        this.emp_id = emp_id;
        this.emp_name = emp_name;
        this.join_date = join_date;
        this.designation = designation;
        this.gender = gender;
        this.br_code = br_code;
        this.place_of_posting = place_of_posting;
        this.mobile_no = mobile_no;
        this.functional_designation = functional_designation;
        this.user_password = user_password;
        this.br_name = br_name;
        this.email = email;
        this.blood_group = blood_group;
    }

    public String getPf_no() {
        return pf_no;
    }

    public void setPf_no(String pf_no) {
        this.pf_no = pf_no;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBr_code() {
        return br_code;
    }

    public void setBr_code(String br_code) {
        this.br_code = br_code;
    }

    public String getPlace_of_posting() {
        return place_of_posting;
    }

    public void setPlace_of_posting(String place_of_posting) {
        this.place_of_posting = place_of_posting;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getFunctional_designation() {
        return functional_designation;
    }

    public void setFunctional_designation(String functional_designation) {
        this.functional_designation = functional_designation;
    }

    /**
     * Returns whatever value was last set; UpdateActivity never reads it.
     */
    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getBr_name() {
        return br_name;
    }

    public void setBr_name(String br_name) {
        this.br_name = br_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBlood_group() {
        return blood_group;
    }

    /**
     * Like every setter here, stores the value as given and replaces the old one without any
     * check.
     */
    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }


}
