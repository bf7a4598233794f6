/*
 * Stateless conversions between metric and imperial units, plus two fixed-ratio scalings; each
 * returns an unrounded double.
 */
package telmeno.widget.util;

public class UnitConverter {
    public static double feetToMeters(double feet){
        // The compound assignment changes only the local copy of the argument; 3.28 feet gives
        // about 1 meter.
        return feet/=3.28083990;
    }
    public static double metersToFeet(double meters){
        return meters*3.28083990;
    }
    public static double celsiusToFahrenheit(double celsius){
        // 100 Celsius gives 212, and fahrenheitToCelsius maps 212 back to 100.
        return celsius*1.8+32;
    }
    public static double fahrenheitToCelsius(double fahrenheit){
        return (fahrenheit-32)/1.8;
    }
    public static double kmhToMph(double kmh){
        // Uses 1.6093 km per mile, so 100 km/h gives about 62.14 mph.
        return kmh/1.6093;
    }
    public static double mpsToKmh(double mps) {return mps * 3600.0 / 1000.0;}
    public static double kmhToMps(double kmh) {return kmh * 1000.0 / 3600.0;}
    public static double kmToMiles(double km){
        return km/1.6093;
    }
    public static double milesToKm(double miles){
        return miles*1.6093;
    }
    public static double kgToPounds(double kg){
        return kg/0.4536;
    }
    public static double poundsToKg(double pounds){
        return pounds*0.4536;
    }
    public static double scaleByRatio(double value){
        return value * 1.34 / 1.36;
    }
    public static double fuelRatioConvert(double value){
        return value/=1.354948;
    }
}
