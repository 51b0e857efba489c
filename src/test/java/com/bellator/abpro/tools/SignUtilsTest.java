package com.bellator.abpro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bellator.abpro.bean.RequestBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {
    private final SignUtils signUtils = new SignUtils();

    @Test
    public void desRoundTrips() {
        String plain = "{\"name\":\"老挝语 ພາສາລາວ\"}";
        String cipher = signUtils.encryptDES(plain, SeverUrl.KEY);
        assertEquals(-1, cipher.indexOf('\n'));
        assertEquals(plain, signUtils.decryptDES(cipher, SeverUrl.KEY));
    }

    @Test
    public void desWithAnotherKeyDoesNotGiveThePlaintext() {
        String cipher = signUtils.encryptDES("13800000000AbGrOuPsecret", "rightKey");
        assertNotEquals("13800000000AbGrOuPsecret", signUtils.decryptDES(cipher, "wrongKey"));
    }

    @Test
    public void signFollowsTheRuleAndChangesWithASignedField() throws Exception {
        RequestBaseBean bean = new RequestBaseBean();
        bean.setKey("k1");
        bean.setTimestamp(1500L);
        bean.setToken("t1");
        bean.setSign("old");
        String sign = signUtils.getSign(bean);
        byte[] md5 = MessageDigest.getInstance("MD5").digest("key=k1&timestamp=1500&token=t1".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);

        bean.setToken("t2");
        assertNotEquals(sign, signUtils.getSign(bean));
    }
}
