/*
 * Stand-in for the yweathergetter4a library, which no registry serves and whose weather service is
 * gone; only the members that HomeFragment calls. It asks the weather service at the address in the
 * system property yweather.url (by default stubs/weather.xml served on http://127.0.0.1:8099) for a
 * place and a unit, and reads the answer in the Yahoo weather RSS form.
 */
package zh.wang.android.yweathergetter4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;

public class YahooWeather {
    public static final String URL_PROPERTY = "yweather.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8099/weather.xml";
    private static YahooWeather instance;

    public enum UNIT { CELSIUS, FAHRENHEIT }

    /** Places are looked up by name only. */
    public enum SEARCH_MODE { PLACE_NAME }

    public enum ErrorType { NONE, CONNECTION_FAILED, PARSING_FAILED }

    private final int timeout;
    private final boolean debug;
    private UNIT unit = UNIT.CELSIUS;

    private YahooWeather(int timeout, boolean debug) {
        this.timeout = timeout;
        this.debug = debug;
    }

    /** The timeout in milliseconds bounds both connecting and reading. */
    public static synchronized YahooWeather getInstance(int timeout, boolean debug) {
        if (instance == null) {
            instance = new YahooWeather(timeout, debug);
        }
        return instance;
    }

    /** WeatherInfo carries no icon, so none is fetched either way. */
    public void setNeedDownloadIcons(boolean needDownloadIcons) {
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public void setSearchMode(SEARCH_MODE searchMode) {
    }

    /**
     * Queries off the main thread and answers the listener on it: a WeatherInfo, or null with the
     * kind of failure.
     */
    public void queryYahooWeatherByPlaceName(Context context, final String placeName, final YahooWeatherInfoListener listener) {
        final String unitParameter = unit == UNIT.CELSIUS ? "c" : "f";
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeatherInfo info = null;
                ErrorType error = ErrorType.NONE;
                try {
                    String address = System.getProperty(URL_PROPERTY, DEFAULT_URL) + "?q="
                            + URLEncoder.encode(placeName, "UTF-8") + "&u=" + unitParameter;
                    if (debug) {
                        Log.d("YahooWeather", address);
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    try (InputStream in = connection.getInputStream()) {
                        info = parse(in);
                    }
                } catch (IOException e) {
                    error = ErrorType.CONNECTION_FAILED;
                } catch (Exception e) {
                    error = ErrorType.PARSING_FAILED;
                }
                final WeatherInfo result = info;
                final ErrorType errorType = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.gotWeatherInfo(result, errorType);
                    }
                });
            }
        }).start();
    }

    /** Reads the temp and code attributes of the answer's yweather:condition element. */
    private static WeatherInfo parse(InputStream in) throws Exception {
        Element condition = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("yweather:condition").item(0);
        if (condition == null) {
            throw new IllegalArgumentException("no yweather:condition in the answer");
        }
        return new WeatherInfo(Integer.parseInt(condition.getAttribute("temp")),
                Integer.parseInt(condition.getAttribute("code")));
    }
}
