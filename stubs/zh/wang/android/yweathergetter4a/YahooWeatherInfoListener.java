/*
 * Stand-in for the yweathergetter4a library's callback (see YahooWeather), called on the main
 * thread with the answer, or with null and the kind of failure.
 */
package zh.wang.android.yweathergetter4a;

public interface YahooWeatherInfoListener {
    void gotWeatherInfo(WeatherInfo weatherInfo, YahooWeather.ErrorType errorType);
}
