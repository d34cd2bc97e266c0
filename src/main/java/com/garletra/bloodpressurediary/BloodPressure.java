/*
 * Holds one blood pressure reading, or an average of several, with every measurement and the
 * timestamp kept as text to match the TEXT columns that DatabaseHandler stores.
 */
package com.garletra.bloodpressurediary;

public class BloodPressure {
    String Heartrate, systolic, diastolic;
    /**
     * This is the row id from the bplog table. It stays 0 unless set by the five-argument
     * constructor or SetId, and update and delete match rows by this value.
     */
    int Id;
    String DateTime;
public  BloodPressure(){

}
    public BloodPressure(int id, String heartrate,String systolic,String diastolic, String date){
        this.Id = id;
        this.Heartrate = heartrate;
        this.systolic= systolic;
        this.diastolic = diastolic;
        this.DateTime = date;
    }

    /**
     * Used for readings not yet saved; the database assigns the id on insert.
     */
    public BloodPressure(String heartrate,String systolic,String diastolic, String date){
        this.Heartrate = heartrate;
        this.systolic= systolic;
        this.diastolic = diastolic;
        this.DateTime = date;
    }

    public int GetId(){
        return this.Id;
    }

    public void SetId(int id){
        this.Id = id;
    }

    public String GetHeartrate(){
        return this.Heartrate;
    }

    public void SetHeartrate(String heartrate){
        this.Heartrate = heartrate;
    }

    public String GetSystolic(){
        return this.systolic;
    }

    public void SetSystolic(String systolic){
        this.systolic = systolic;
    }

    public String Getdiastolic(){
        return this.diastolic;
    }

    public void Setdiastolic(String diastolic){
        this.diastolic = diastolic;
    }

    public String GetDateTime(){
        return  this.DateTime;
    }

    public  void  SetDateTime(String date){ this.DateTime = date;}
}
