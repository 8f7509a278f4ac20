package org.cocos2dx.javascript;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the app runs as Android starts it, with the system property "link", when given, as
 * the launch intent's data (a dynamic link); every log line is printed. Surefire's default
 * pattern leaves it out of the tests. Run: mvn -B -q test -Dtest=Launch -Dlink='https://...'
 */
public class Launch extends AppRun {

    @Test
    public void launch() {
        start(System.getProperty("link"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
