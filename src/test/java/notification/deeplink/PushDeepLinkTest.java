/*
 * Sends push payload maps through PushNotificationLinkBuilder and hands the resulting link to
 * DeepLinkParser, checking which DeepLinkAction comes out. route chains the two so each test
 * states only its payload. The cases cover a box id alone, a box id with an activity id, a type
 * without its box id, and a link of another scheme.
 */
package notification.deeplink;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** A push payload becomes a norvino://pushnotification link, and the parser routes that link to its screen. */
public class PushDeepLinkTest {
    private final PushNotificationLinkBuilder builder = new PushNotificationLinkBuilder();
    private final DeepLinkParser parser = new DeepLinkParser();

    private DeepLinkAction route(Map<String, String> payload) {
        return parser.parseLink(builder.buildLink(payload));
    }

    @Test
    public void boxPushOpensTheVoucherDetails() {
        Map<String, String> payload = new HashMap<>();
        payload.put("boxId", "B1");
        // assertEquals compares actions with equals, so two VoucherDetails built from the same id
        // must compare equal.
        assertEquals(new DeepLinkAction.VoucherDetails("B1"), route(payload));
    }

    @Test
    public void activityPushOpensTheExperienceDetails() {
        Map<String, String> payload = new HashMap<>();
        payload.put("boxId", "B1");
        payload.put("activityId", "A7");
        // With both ids present the experience wins over the voucher that the box id alone would
        // open.
        assertEquals(new DeepLinkAction.ExperienceDetails("B1", "A7"), route(payload));
    }

    @Test
    public void upcomingPushWithoutItsBoxFallsBackToTheHomepage() {
        Map<String, String> payload = new HashMap<>();
        payload.put("type", "boxUpcoming");
        // Homepage is a Kotlin object, reached from Java through INSTANCE.
        assertEquals(DeepLinkAction.Homepage.INSTANCE, route(payload));
    }

    @Test
    public void linkOfAnotherSchemeOpensTheHomepage() {
        // The https link is not routed even though its path and query name a voucher.
        assertEquals(DeepLinkAction.Homepage.INSTANCE, parser.parseLink("https://example.org/voucherDetails?voucherCode=B1"));
    }
}
