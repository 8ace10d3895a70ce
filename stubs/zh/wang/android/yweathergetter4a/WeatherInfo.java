/*
 * Stand-in for the yweathergetter4a library's answer (see YahooWeather): the current temperature,
 * in the unit asked for, and the Yahoo condition code.
 */
package zh.wang.android.yweathergetter4a;

public class WeatherInfo {
    private final int currentTemp;
    private final int currentCode;

    WeatherInfo(int currentTemp, int currentCode) {
        this.currentTemp = currentTemp;
        this.currentCode = currentCode;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public int getCurrentCode() {
        return currentCode;
    }
}
