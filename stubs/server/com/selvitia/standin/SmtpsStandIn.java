// Stand-in of the feedback mail server (pop.qq.com:465): GreenMail SMTPS on 127.0.0.1 with the stand-in certificate.
package com.selvitia.standin;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;

import javax.mail.internet.MimeMessage;

/**
 * Runs a GreenMail SMTPS server on loopback with the given keystore and one user, and exposes the
 * messages it receives.
 */
final class SmtpsStandIn {
    private final GreenMail greenMail;

    private SmtpsStandIn(GreenMail greenMail) {
        this.greenMail = greenMail;
    }

    static SmtpsStandIn start(File keyStore, int port) {
        System.setProperty("greenmail.tls.keystore.file", keyStore.getPath());
        System.setProperty("greenmail.tls.keystore.password", StandIns.PASSWORD);
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        greenMail.setUser("feedback@mail.example", "feedback@mail.example", "YOUR_SMTP_PASSWORD");
        greenMail.start();
        return new SmtpsStandIn(greenMail);
    }

    MimeMessage[] received() {
        return greenMail.getReceivedMessages();
    }
}
