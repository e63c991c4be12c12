/*
 * Maps a one-based city number from 1 to 50 to a new City filled with its latitude, longitude,
 * qibla direction, localized display name and the strings used as a messaging topic and as a table
 * name. The settings screen calls it with numbers 1 to 50 to build its city list and with a stored
 * zero-based number plus one to find the topic to leave or join. Each call builds a fresh object,
 * so callers may change the result without affecting later lookups.
 */
package net.taldatec.Azaanlibya.modle;

import android.content.Context;

import net.taldatec.Azaanlibya.R;

public class CitiesDatabase {

    /**
     * i is one-based; callers holding a zero-based city number must add one, as the settings
     * screen does. context is used only to load the localized name, so it must be non-null for any
     * i from 1 to 50.
     */
    public static City getCityInfo(int i, Context context) {
        // A new City per call; any field a case does not set keeps the default from City, so
        // callers get null strings and zero coordinates for those.
        City city = new City();
        // There is no default branch: for i outside 1 to 50 the result has 0.0 coordinates and
        // null name and nameFCM, and the context is never touched.
        switch (i) {
            case 1: //Tripoli
                // Coordinates for cases 1 to 29 are written to four decimal places, with a few
                // shorter values such as 29.0333 or 30.1333 already exact at that precision.
                city.latitude = 32.8925;
                city.longitude = 13.1800;
                city.name = context.getString(R.string.Tripoli);
                city.qiblaDirection = 109.172;
                // Cases 1 to 21 give dbTableName and nameFCM the same string, so the table and the
                // messaging topic for these cities share one key.
                city.dbTableName = "Tripoli";
                city.nameFCM = "Tripoli";
                break;
            case 2: //Benghazi
                city.latitude = 32.1167;
                city.longitude = 20.0667;
                city.name = context.getString(R.string.Benghazi);
                city.qiblaDirection = 116.428;
                city.dbTableName = "Benghazi";
                city.nameFCM = "Benghazi";
                break;
            case 3:
                city.latitude = 32.3783;
                city.longitude = 15.0906;
                city.name = context.getString(R.string.Misurata);
                city.qiblaDirection = 110.328;
                // The table and topic strings here do not match the spelling of the string
                // resource key, so any lookup by table or topic must use these strings exactly as
                // written.
                city.dbTableName = "Mosrata";
                city.nameFCM = "Mosrata";
                break;
            case 4:
                city.latitude = 30.4350;
                city.longitude = 19.6669;
                city.name = context.getString(R.string.Brega);
                city.qiblaDirection = 111.713;
                // Again the table and topic key spelling differs from the resource key, so the
                // resource name cannot be used to derive the topic.
                city.dbTableName = "Breaka";
                city.nameFCM = "Breaka";
                break;
            case 5:
                city.latitude = 32.7664;
                city.longitude = 21.7417;
                city.name = context.getString(R.string.Bayda);
                city.qiblaDirection = 120.733;
                // This key is lowercase while most of cases 1 to 21 start with a capital; topic
                // names are compared as written, so the case must be kept.
                city.dbTableName = "beda";
                city.nameFCM = "beda";
                break;
            // From here the case label and the first assignment share a line and spacing varies,
            // but the fields set are the same as in the cases above.
            case 6: city.latitude= 32.6497   ;
                city.longitude=   14.2644 ;
                city.name=context.getString(R.string.Khoms);
                city.qiblaDirection=   109.917  ;
                city.dbTableName="Alkomos";
                city.nameFCM="Alkomos";
                break;
            case 7:city.latitude=   32.7522  ;
                city.longitude=   12.7278 ;
                city.name=context.getString(R.string.Zawiyah);
                city.qiblaDirection= 108.412   ;
                city.dbTableName="Alzaweya";
                city.nameFCM="Alzaweya";
                break;
            case 8:city.latitude=    24.1667 ;
                city.longitude=  23.2500  ;
                city.name=context.getString(R.string.Kufra);
                // The lowest qibla value among cases 1 to 21; the far-south and far-west cities in
                // this table carry the lower values and the eastern coastal ones the higher
                // values.
                city.qiblaDirection=96.878   ;
                city.dbTableName="Koufra";
                city.nameFCM="Koufra";
                break;
            case 9:city.latitude=  32.5000   ;
                city.longitude=   20.8333 ;
                city.name=context.getString(R.string.Al_Marj);
                city.qiblaDirection=  118.559  ;
                city.dbTableName="Almarag";
                city.nameFCM="Almarag";
                break;
            case 10:city.latitude= 30.7592   ;
                city.longitude=   20.2231 ;
                city.name=context.getString(R.string.Agedabia);
                city.qiblaDirection=113.320    ;
                city.dbTableName="Ejdabya";
                city.nameFCM="Ejdabya";
                break;
            case 11:city.latitude=   31.7667   ;
                city.longitude=   13.9833 ;
                city.name=context.getString(R.string.Bani_Walid);
                city.qiblaDirection=  107.833  ;
                city.dbTableName="BanyWalead";
                city.nameFCM="BanyWalead";
                break;
            case 12:city.latitude=   29.0333 ;
                city.longitude=   21.5333 ;
                city.name=context.getString(R.string.Jalu);
                city.qiblaDirection=  110.562  ;
                city.dbTableName="Jalo";
                city.nameFCM="Jalo";
                break;
            case 13:city.latitude=   32.7650 ;
                city.longitude=   22.6392 ;
                city.name=context.getString(R.string.Derna);
                // Cases 13, 18 and 19 carry the highest qibla values in the table, all above 121,
                // and their longitudes are among the largest, between about 21.8 and 24.
                city.qiblaDirection=  122.341  ;
                city.dbTableName="Derna";
                city.nameFCM="Derna";
                break;
            case 14:city.latitude=    30.5167 ;
                city.longitude=    18.5667 ;
                city.name=context.getString(R.string.Ras_Lanuf);
                city.qiblaDirection= 110.453   ;
                city.dbTableName="Raslanof";
                city.nameFCM="Raslanof";
                break;
            case 15:city.latitude= 32.4667   ;
                city.longitude=   14.5667 ;
                city.name=context.getString(R.string.Zliten);
                city.qiblaDirection= 109.898   ;
                city.dbTableName="Zaleaten";
                city.nameFCM="Zaleaten";
                break;
            case 16:city.latitude= 27.0333   ;
                city.longitude=   14.4333 ;
                city.name=context.getString(R.string.Sebha);
                city.qiblaDirection=   98.111  ;
                city.dbTableName="Sabha";
                city.nameFCM="Sabha";
                break;
            case 17:city.latitude= 31.2053   ;
                city.longitude=   16.5889 ;
                city.name=context.getString(R.string.Sirte);
                city.qiblaDirection=  109.600  ;
                city.dbTableName="Sert";
                city.nameFCM="Sert";
                break;
            case 18:city.latitude=  32.8278  ;
                city.longitude=   21.8622 ;
                city.name=context.getString(R.string.Shahhat);
                city.qiblaDirection=   121.092 ;
                city.dbTableName="Shahat";
                city.nameFCM="Shahat";
                break;
            case 19:city.latitude=   32.0836 ;
                city.longitude=    23.9764;
                city.name=context.getString(R.string.Tubruq);
                city.qiblaDirection=   123.172  ;
                city.dbTableName="Tobrek";
                city.nameFCM="Tobrek";
                break;
            case 20:city.latitude=    30.1333;
                // The smallest longitude in cases 1 to 29, 9.5000 written to four places like the
                // rest of this block.
                city.longitude=     9.5000 ;
                city.name=context.getString(R.string.Ghadames);
                city.qiblaDirection= 100.545   ;
                city.dbTableName="Ekdames";
                city.nameFCM="Ekdames";
                break;
            case 21:city.latitude=    29.1211;
                city.longitude=    15.9403 ;
                city.name=context.getString(R.string.Hun);
                city.qiblaDirection= 104.168   ;
                city.dbTableName="Hoon";
                city.nameFCM="Hoon";
                break;
            // Cases 22 to 50 set nameFCM but never dbTableName, so for them the field stays null
            // and only the topic name is usable.
            case 22:city.latitude=   32.4339 ;
                city.longitude=    13.6344 ;
                city.name=context.getString(R.string.Tarhuna);
                // In cases 22 to 29 nameFCM is assigned before qiblaDirection; the order of
                // assignments has no effect on the result.
                city.nameFCM="Tarhuna";
                city.qiblaDirection=  108.782  ;
                break;
            case 23:city.latitude=    32.5822;
                city.longitude=    14.0400 ;
                city.name=context.getString(R.string.Msallata);
                city.nameFCM="Msallata";
                city.qiblaDirection= 109.527   ;
                break;
            case 24:city.latitude=   32.7919 ;
                city.longitude=   12.4847  ;
                city.name=context.getString(R.string.Sabratha);
                city.nameFCM="Sabratha";
                city.qiblaDirection= 108.228   ;
                break;
            case 25:city.latitude=  31.8683  ;
                city.longitude=   10.9828  ;
                city.name=context.getString(R.string.Nalut);
                // Here qiblaDirection is set before nameFCM, the reverse of the neighbouring
                // cases, with the same result.
                city.qiblaDirection= 104.999   ;
                city.nameFCM="Nalut";
                break;
            case 26:city.latitude=   31.9306 ;
                city.longitude=   12.2483  ;
                city.name=context.getString(R.string.Zintan);
                city.nameFCM="Zintan";
                city.qiblaDirection= 106.350   ;
                break;
            case 27:city.latitude=   32.1697 ;
                city.longitude=   13.0167  ;
                city.name=context.getString(R.string.Gharyan);
                city.nameFCM="Gharyan";
                city.qiblaDirection=  107.601  ;
                break;
            case 28:city.latitude=   32.9333 ;
                city.longitude=   12.0833  ;
                city.name=context.getString(R.string.Zuwara);
                city.nameFCM="Zuwara";
                // The only qibla value written with four decimal places; the others in this table
                // use two or three.
                city.qiblaDirection=  108.0681  ;
                break;
            case 29:city.latitude=    31.9500;
                city.longitude=   12.0167  ;
                city.name=context.getString(R.string.Jadu);
                city.nameFCM="Jadu";
                city.qiblaDirection= 106.155   ;
                break;
            // Cases 30 to 35 and cases 38 to 39 give coordinates to six decimal places, finer than
            // the four used above.
            case 30:city.latitude= 30.163197   ;
                city.longitude=   10.453877  ;
                city.name=context.getString(R.string.Dirj);
                city.qiblaDirection=101.371;
                city.nameFCM="Dirj";
                break;
            case 31:city.latitude=32.018528;
                city.longitude=    11.955335 ;
                city.name=context.getString(R.string.Shakshuk);
                city.qiblaDirection=106.223;
                city.nameFCM="Shakshuk";
                break;
            case 32:city.latitude= 32.063117  ;
                city.longitude=    12.526955 ;
                city.name=context.getString(R.string.Yefren);
                city.qiblaDirection=  106.886   ;
                city.nameFCM="Yefren";
                break;
            case 33:city.latitude=32.312203;
                city.longitude=    12.569474 ;
                // The resource key and topic string keep the lowercase first letter and underscore
                // as written, so the topic is exactly "ber_Ghanam".
                city.name=context.getString(R.string.ber_Ghanam);
                city.qiblaDirection= 107.407   ;
                city.nameFCM="ber_Ghanam";
                break;
            case 34: city.latitude=   31.448098  ;
                city.longitude=    12.983176 ;
                city.name=context.getString(R.string.Mizdah);
                city.qiblaDirection=  106.153  ;
                city.nameFCM="Mizdah";
                break;
            case 35:city.latitude=  31.970904   ;
                city.longitude=    12.112138 ;
                city.name=context.getString(R.string.Alrujban);
                city.qiblaDirection=  106.290  ;
                city.nameFCM="Alrujban";
                break;
            case 36:city.latitude=  25.665594   ;
                city.longitude=     21.045292;
                city.name=context.getString(R.string.Tazirbu);
                // Case 36 pairs six-decimal coordinates with a three-decimal qibla value, like the
                // other cases in this block.
                city.qiblaDirection= 99.939;
                city.nameFCM="Tazirbu";
                break;
            // Case 37 uses four-decimal coordinates, unlike the six-decimal cases around it.
            case 37:city.latitude= 25.9044;
                city.longitude=13.8972 ;
                city.name=context.getString(R.string.Murz);
                city.qiblaDirection= 95.222;
                city.nameFCM="Murz";
                break;
            case 38:city.latitude=  24.965534 ;
                city.longitude=    10.179937;
                city.name=context.getString(R.string.Ghat);
                // The lowest qibla value in the whole table; case 44 carries one of the highest,
                // so the stored values range from about 91 to about 123.
                city.qiblaDirection= 91.289;
                city.nameFCM="Ghat";
                break;
            case 39:city.latitude=   32.854804  ;
                city.longitude=    12.057130 ;
                // From case 39 on, the topic strings are lowercase with underscores and equal the
                // resource key, unlike the capitalized names used earlier.
                city.name=context.getString(R.string.al_jamail);
                city.qiblaDirection= 107.890;
                city.nameFCM="al_jamail";
                break;
            // Cases 40 to 50 give coordinates to two decimal places and qibla values to two
            // places, coarser than the earlier cases.
            case 40:city.latitude=   29.16    ;
                city.longitude=    16.15 ;
                city.name=context.getString(R.string.waddan);
                city.qiblaDirection= 104.460;
                city.nameFCM="waddan";
                break;
            // Coordinates in this block are rounded, so cities entered here can differ slightly
            // from the six-decimal ones above in computed prayer times.
            case 41:city.latitude=    32.18 ;
                city.longitude=    20.59 ;
                city.name=context.getString(R.string.abyar);
                city.qiblaDirection= 117.41;
                city.nameFCM="abyar";
                break;
            case 42:city.latitude=  26.58  ;
                city.longitude=   12.79 ;
                city.name=context.getString(R.string.ubari);
                city.qiblaDirection= 95.99;
                city.nameFCM="ubari";
                break;
            case 43:city.latitude=   32.89 ;
                city.longitude=   11.99 ;
                city.name=context.getString(R.string.regdalin);
                city.qiblaDirection= 107.88;
                city.nameFCM="regdalin";
                break;
            case 44:city.latitude=  32.77  ;
                city.longitude=     22.23;
                city.name=context.getString(R.string.al_qubbah);
                city.qiblaDirection= 121.61;
                city.nameFCM="al_qubbah";
                break;
            case 45:city.latitude=  32.75  ;
                city.longitude=   12.33 ;
                city.name=context.getString(R.string.ajaylat);
                city.qiblaDirection= 107.99;
                city.nameFCM="ajaylat";
                break;
            case 46:city.latitude=   31.68 ;
                city.longitude=   20.27 ;
                city.name=context.getString(R.string.suluq);
                city.qiblaDirection= 115.68;
                city.nameFCM="suluq";
                break;
            case 47:city.latitude= 32.53   ;
                city.longitude=    20.59;
                city.name=context.getString(R.string.tocra);
                city.qiblaDirection= 118.24;
                city.nameFCM="tocra";
                break;
            case 48:city.latitude=  27.55  ;
                city.longitude=  14.27  ;
                city.name=context.getString(R.string.brak_shatii);
                city.qiblaDirection= 99.14;
                city.nameFCM="brak_shatii";
                break;
            case 49:city.latitude=   32.9 ;
                city.longitude=  21.96  ;
                city.name=context.getString(R.string.susa);
                city.qiblaDirection= 121.43;
                city.nameFCM="susa";
                break;
            case 50:city.latitude=   32.73 ;
                city.longitude=   22.02 ;
                city.name=context.getString(R.string.al_qayqab);
                city.qiblaDirection= 121.14;
                city.nameFCM="al_qayqab";
                // Case 50 is the last entry; the settings list loops exactly to 50, so adding a
                // city needs both a new case here and a larger loop bound there.
                break;
        }


        // Returned whether or not a case matched; callers cannot tell an unknown number from a
        // lookup except by checking for a null name or nameFCM.
        return city;
    }
}
