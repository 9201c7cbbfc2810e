/*
 * Sends geo-fencing requests to the push server: creating, renaming, deleting, registering and
 * querying fence groups, and the fences inside them. Each request method URL-encodes its arguments
 * into a form body, starting with newBody and appending with addParameter. It then calls a
 * matching no-retry method until one returns a non-null body or the retry budget runs out. Each
 * no-retry method posts the body to one fixed request path with doPost and reads the reply with
 * getResponseBody. On an IOException it logs, stores the exception in the inherited lastException
 * field and returns null. The retry loop treats that null as its failure signal, so a request is
 * repeated only after an IOException.
 */
package com.xiaomi.xmpush.server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.logging.Level;

/**
 * Connection setup, logger, random, remoteHost, remoteIp and lastException all come from HttpBase.
 * Every failed post on one instance overwrites the same lastException, so concurrent calls on a
 * shared instance see each other's failures.
 */
public class GeoFencing extends HttpBase {
    public GeoFencing(String secret) {
        super(secret);
    }

    /**
     * Passes the region to HttpBase along with the secret; the one-argument constructor leaves
     * region handling entirely to HttpBase.
     */
    public GeoFencing(String secret, Region region) {
        super(secret, region);
    }

    /**
     * Returns the server's reply body as an unparsed string. retries counts extra attempts beyond
     * the first, so retries 0 gives one try and retries 3 gives up to four.
     */
    public String createGeoFencingGroup(String packageName, String geoGroupName, int retries) throws IOException {
        // Every value is encoded with the UTF-8 charset name before it goes into the body. A null
        // argument makes URLEncoder.encode throw NullPointerException before any network call is
        // made.
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_name", URLEncoder.encode(geoGroupName, "UTF-8"));
        int attempt = 0;
        String result;
        // Backoff starts at 1000 and sets the centre of the randomized pause between attempts,
        // which is passed to sleep.
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to create feo fencing group!");
            }
            result = createGeoFencingGroupNoRetry(sb.toString());
            // Retry only when this attempt produced null and the attempt count has not passed
            // retries. For example, with retries 2, attempts 1 and 2 may retry, and attempt 3 ends
            // the loop even if it also failed.
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                // Jittered pause of backoff/2 plus a random value below backoff. With backoff 1000
                // that is 500 to 1499; with 2000 it is 1000 to 2999.
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                // Doubling stops once twice the backoff would reach 1024000. The sequence is 1000,
                // 2000, and so on up to 512000, where 2*512000 equals 1024000 and fails the test.
                // From then on, each pause falls between 256000 and 767999.
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        // A null here means every attempt failed. The attempt count is handed to exception, and
        // whatever it builds is thrown, so callers get an IOException-compatible error rather than
        // null.
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    /**
     * Unlike most no-retry helpers here, this one is public. It expects a body that is already
     * form-encoded and sends it exactly once, with no encoding of its own.
     */
    public String createGeoFencingGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_CREATE, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while create geo fencing group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            // The exception is stored, not rethrown, so the caller's loop sees only the null
            // result and decides whether to retry.
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Same retry scheme as group creation, but the body names the group by geo_group_id instead of
     * by name.
     */
    public String deleteGeoGroup(String packageName, String geoGroupId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to delete feo fencing group!");
            }
            // Each attempt rebuilds the string from the same builder, so every retry sends an
            // identical body.
            result = deleteGeoFencingGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String deleteGeoFencingGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_DELETE, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while delete geo fencing group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * The body carries both the group id to find and the new geo_group_name to set, with the id
     * added before the name.
     */
    public String renameGeoGroup(String packageName, String geoGroupId, String geoGroupName, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        addParameter(sb, "geo_group_name", URLEncoder.encode(geoGroupName, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to rename feo fencing group!");
            }
            result = renameGeoFencingGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String renameGeoFencingGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_RENAME, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while rename geo fencing group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Posts only the package and group id. The reply is returned raw, with no check of its
     * content, so a non-null server error body counts as success and is not retried.
     */
    public String registerGeoFencingGroup(String packageName, String geoGroupId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to register feo fencing group!");
            }
            result = registerGeoFencingGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String registerGeoFencingGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_REGISTER, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while register geo fencing group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Adds fences to a group in one request. The circle list and location provider are passed as
     * single opaque strings, encoded but not validated here.
     */
    public String addGeoFencingToGroup(String packageName, String geoGroupId, String geoGroupFencingsCircles, String locProvider, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        // URL encoding escapes any separators inside the circle list, so the whole list travels as
        // one parameter value.
        addParameter(sb, "geo_group_fencings_circles", URLEncoder.encode(geoGroupFencingsCircles, "UTF-8"));
        addParameter(sb, "geo_loc_provider", URLEncoder.encode(locProvider, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to add feo fencing to group!");
            }
            result = addGeoFencingToGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String addGeoFencingToGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_FENCING_ADD, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while add geo fencing to group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Identifies the fence to remove by geo_id within the group named by geo_group_id; both are
     * required, and a null for either throws before sending.
     */
    public String removeGeoFencingFromGroup(String packageName, String geoGroupId, String geoId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        addParameter(sb, "geo_id", URLEncoder.encode(geoId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to remove feo fencing from group!");
            }
            result = removeGeoFencingFromGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String removeGeoFencingFromGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_FENCING_REMOVE, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while remove geo fencing from group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Returns the raw listing of the fences in one group, fetched with the same retry and backoff
     * as the write operations.
     */
    public String queryAllGeoFencingInGroup(String packageName, String geoGroupId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to get all feo fencings from group!");
            }
            result = queryAllGeoFencingInGroupNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String queryAllGeoFencingInGroupNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_GEO_FENCING_GROUP_FENCING_ALL, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while get all geo fencings from group: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * The only request whose body holds just restricted_package_name, so the server selects the
     * groups by that package alone.
     */
    public String queryAllGeoFencingGroupByAppId(String packageName, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to get all geo fencing groups by appId!");
            }
            result = queryAllGeoFencingGroupByAppIdNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    /**
     * Declares InvalidRequestException but catches only IOException. Any other exception thrown by
     * doPost or getResponseBody bypasses the retry loop and reaches the caller directly.
     */
    private String queryAllGeoFencingGroupByAppIdNoRetry(String body) throws InvalidRequestException {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_APP_GEO_FENCING_GROUP_ALL, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while get all geo fencing groups by appid: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Creates one circular fence from a centre point, a radius and a coordinate system, inside the
     * given group.
     */
    public String createGeoFencing(String packageName, String geoGroupId, double longitude, double latitude, double radius, String geoName, CoordinateProvider coordinateProvider, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        // Numbers are sent in Double.toString form, for example 116.3 as "116.3" and 0.0001 as
        // "1.0E-4". The server therefore receives whatever notation Java chooses for the value.
        addParameter(sb, "longitude", URLEncoder.encode(Double.toString(longitude), "UTF-8"));
        addParameter(sb, "latitude", URLEncoder.encode(Double.toString(latitude), "UTF-8"));
        addParameter(sb, "radius", URLEncoder.encode(Double.toString(radius), "UTF-8"));
        addParameter(sb, "geo_name", URLEncoder.encode(geoName, "UTF-8"));
        // The coordinate provider is sent as the string returned by its name() method; a null
        // provider throws before any request is made.
        addParameter(sb, "coordinate_provider", URLEncoder.encode(coordinateProvider.name(), "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to create feo fencing!");
            }
            result = createGeoFencingNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String createGeoFencingNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_CREATE_GEO_FENCING, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while create geo fencing: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Same parameters as removing a fence from a group, but posted to the single-fence delete path
     * instead of the group-fence path.
     */
    public String deleteGeoFencing(String packageName, String geoGroupId, String geoId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        addParameter(sb, "geo_id", URLEncoder.encode(geoId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to delete geo fencing!");
            }
            result = deleteGeoFencingNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    private String deleteGeoFencingNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_DELETE_GEO_FENCING, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while delete geo fencing: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * Registers an existing fence by id. The coordinate overload below sends a different body to
     * the same registration path.
     */
    public String registerGeoFencing(String packageName, String geoGroupId, String geoId, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        addParameter(sb, "geo_id", URLEncoder.encode(geoId, "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to register geo fencing!");
            }
            result = registerGeoFencingNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    /**
     * Builds the same seven parameters as createGeoFencing, but sends them through
     * registerGeoFencingNoRetry, so creation-style data goes to the registration path.
     */
    public String registerGeoFencing(String packageName, String geoGroupId, double longitude, double latitude, double radius, String geoName, CoordinateProvider coordinateProvider, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "geo_group_id", URLEncoder.encode(geoGroupId, "UTF-8"));
        addParameter(sb, "longitude", URLEncoder.encode(Double.toString(longitude), "UTF-8"));
        addParameter(sb, "latitude", URLEncoder.encode(Double.toString(latitude), "UTF-8"));
        addParameter(sb, "radius", URLEncoder.encode(Double.toString(radius), "UTF-8"));
        addParameter(sb, "geo_name", URLEncoder.encode(geoName, "UTF-8"));
        addParameter(sb, "coordinate_provider", URLEncoder.encode(coordinateProvider.name(), "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to register geo fencing!");
            }
            // Shares the no-retry helper with the id-based overload; only the body differs between
            // the two.
            result = registerGeoFencingNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    /**
     * Shared by both registerGeoFencing overloads, so its warning text does not say which overload
     * was used.
     */
    private String registerGeoFencingNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_REGISTER_GEO_FENCING, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while register geo fencing: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }

    /**
     * registeredOnly is sent as "true" or "false" via Boolean.toString; any filtering it implies
     * is applied by the server, not here.
     */
    public String queryGeoFencing(String packageName, boolean registeredOnly, int retries) throws IOException {
        final StringBuilder sb = newBody("restricted_package_name", URLEncoder.encode(packageName, "UTF-8"));
        addParameter(sb, "registered_only", URLEncoder.encode(Boolean.toString(registeredOnly), "UTF-8"));
        int attempt = 0;
        String result;
        int backoff = 1000;
        boolean tryAgain;
        do {
            attempt++;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Attempt #" + attempt + " to query geo fencing!");
            }
            // The loop ends with a string on the first attempt that avoids an IOException. With
            // retries 0, a single failure goes straight to the exception.
            result = queryGeoFencingNoRetry(sb.toString());
            tryAgain = result == null && attempt <= retries;
            if (tryAgain) {
                int sleepTime = backoff / 2 + random.nextInt(backoff);
                sleep(sleepTime);
                if (2 * backoff < 1024000) {
                    backoff *= 2;
                }
            }
        } while (tryAgain);
        if (result == null) {
            throw exception(attempt);
        }
        return result;
    }

    /**
     * Always posts to the registered-fencing query path, whatever the registered_only value in the
     * body.
     */
    private String queryGeoFencingNoRetry(String body) {
        String result;
        try {
            HttpURLConnection conn = doPost(Constants.XmPushRequestPath.V1_QUERY_REGISTERED_GEO_FENCING, body);
            result = getResponseBody(conn);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException while query geo fencing: remote server " + remoteHost + "(" + remoteIp + ")", e);
            lastException = e;
            result = null;
        }

        return result;
    }
}
