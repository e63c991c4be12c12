/*
 * Plain holder for one city's coordinates, qibla direction and names, filled field by field by
 * CitiesDatabase.
 */
package net.taldatec.Azaanlibya.modle;

public class City {
    public double latitude;
    public double longitude;
    public double qiblaDirection;
    public String name = null;
    public String nameFCM = null;
    public int id = 0;
    public String dbTableName = null;

}
