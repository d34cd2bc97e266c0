package com.garletra.bloodpressurediary;

/**
 * One reading. Every value is held as a string, and readers parse them with Integer.parseInt or
 * Double.parseDouble, so they must be decimal numerals.
 */
public class BloodPressure {
    String Heartrate, systolic, diastolic;
    int Id;
    String DateTime;
public  BloodPressure(){

}
    public BloodPressure(int id, String bpm,String BPM_start,String BPM_end, String date){
        this.Id = id;
        this.Heartrate = bpm;
        this.systolic= BPM_start;
        this.diastolic = BPM_end;
        this.DateTime = date;
    }

    /**
     * Used for rows not yet stored. Id stays 0 until SetId or the database assigns one.
     */
    public BloodPressure(String bpm,String BPM_start,String BPM_end, String date){
        this.Heartrate = bpm;
        this.systolic= BPM_start;
        this.diastolic = BPM_end;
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

    public void SetHeartrate(String bpm){
        this.Heartrate = bpm;
    }

    public String GetSystolic(){
        return this.systolic;
    }

    public void SetSystolic(String BPM_start){
        this.systolic = BPM_start;
    }

    public String Getdiastolic(){
        return this.diastolic;
    }

    public void Setdiastolic(String BPM_end){
        this.diastolic = BPM_end;
    }

    public String GetDateTime(){
        return  this.DateTime;
    }

    public  void  SetDateTime(String date){ this.DateTime = date;}
}
