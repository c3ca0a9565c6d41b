package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * One .ovpn profile: its name, its text, and the traits that its own directives give.
 * Directive to trait:
 * auth-user-pass (line or inline block) -> needsCredentials; absent -> hasNoEdit.
 * An inline <auth-user-pass> block holding exactly one line -> that line is the fixed username.
 * static-challenge "text" 0|1 -> hasChallenge, the text, echo when the flag is 1.
 * two or more remote lines -> hasServerList, names "host:port" (or "host" without a port).
 * <key> holding "-----BEGIN ENCRYPTED PRIVATE KEY-----" or "Proc-Type: 4,ENCRYPTED",
 * a <pkcs12> block or a pkcs12 line -> needsPkPassword.
 * auth-nocache -> allowsPasswordSave false.
 * <cert> or <pkcs12> block, cert or pkcs12 line -> hasClientCert.
 * Lines inside inline blocks are not directives, except those of a <connection> block.
 */
public class VpnProfile {
    private final String name;
    private final String text;
    private final File file;
    private final boolean imported;

    private boolean needsCredentials;
    private String fixedUsername;
    private ChallengeInfo challenge;
    private boolean encryptedKey;
    private boolean noCache;
    private boolean clientCert;
    private final ServerList serverList;

    VpnProfile(String name, String text, File file, boolean imported) {
        this.name = name;
        this.text = text;
        this.file = file;
        this.imported = imported;
        ArrayList<String> servers = new ArrayList<String>();
        readTraits(servers);
        serverList = new ServerList(servers.toArray(new String[servers.size()]));
    }

    private void readTraits(ArrayList<String> servers) {
        ArrayList<String> authLines = new ArrayList<String>();
        // name of the inline block being read, null outside one
        String block = null;
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) {
                    block = null;
                } else if (block.equals("key") && (line.equals("-----BEGIN ENCRYPTED PRIVATE KEY-----")
                        || line.startsWith("Proc-Type: 4,ENCRYPTED"))) {
                    encryptedKey = true;
                } else if (block.equals("auth-user-pass") && line.length() > 0) {
                    authLines.add(line);
                }
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">")) {
                String tag = line.substring(1, line.length() - 1);
                if (tag.equals("cert") || tag.equals("pkcs12"))
                    clientCert = true;
                if (tag.equals("pkcs12"))
                    encryptedKey = true;
                if (tag.equals("auth-user-pass"))
                    needsCredentials = true;
                if (!tag.startsWith("/") && !tag.equals("connection"))
                    block = tag;
                continue;
            }
            String[] words = line.split("\\s+");
            String directive = words[0];
            if (directive.equals("auth-user-pass")) {
                needsCredentials = true;
            } else if (directive.equals("auth-nocache")) {
                noCache = true;
            } else if (directive.equals("static-challenge")) {
                challenge = readChallenge(line.substring(directive.length()).trim());
            } else if (directive.equals("remote") && words.length > 1) {
                servers.add(words.length > 2 ? words[1] + ":" + words[2] : words[1]);
            } else if (directive.equals("cert")) {
                clientCert = true;
            } else if (directive.equals("pkcs12")) {
                clientCert = true;
                encryptedKey = true;
            }
        }
        if (authLines.size() == 1)
            fixedUsername = authLines.get(0);
    }

    // args: "text" 0|1, the text quoted or a single word
    private static ChallengeInfo readChallenge(String args) {
        String challengeText;
        String flag;
        int end = args.lastIndexOf('"');
        if (args.startsWith("\"") && end > 0) {
            challengeText = args.substring(1, end);
            flag = args.substring(end + 1).trim();
        } else {
            String[] words = args.split("\\s+");
            challengeText = words[0];
            flag = words.length > 1 ? words[1] : "";
        }
        return new ChallengeInfo(challengeText, flag.equals("1"));
    }

    File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public boolean canDelete() {
        return imported;
    }

    public boolean canRename() {
        return imported;
    }

    // The profile object keeps no credentials (the form and CredentialStore hold them), so
    // there is nothing to drop here.
    public void forgetCredentials() {
    }

    // The profile object keeps no per-connection input (the challenge response stays in the
    // form), so there is nothing to reset here.
    public void resetEditableFields() {
    }

    // null when the profile has no challenge
    public ChallengeInfo getChallenge() {
        return challenge;
    }

    // Only a dynamic challenge expires, and none comes from a file.
    public int getChallengeExpireDelay() {
        return 0;
    }

    public ServerList getServerList() {
        return serverList;
    }

    public boolean hasServerList() {
        return serverList.getNames().length > 1;
    }

    public boolean hasChallenge() {
        return challenge != null;
    }

    // A dynamic challenge comes from the server during a connection, never from the file.
    public boolean hasDynamicChallenge() {
        return false;
    }

    public boolean hasFixedUsername() {
        return fixedUsername != null;
    }

    public String getFixedUsername() {
        return fixedUsername;
    }

    // nothing for the user to type: the profile asks for no username and password
    public boolean hasNoEdit() {
        return !needsCredentials;
    }

    public boolean needsPkPassword() {
        return encryptedKey;
    }

    public boolean allowsPasswordSave() {
        return !noCache;
    }

    public boolean hasClientCert() {
        return clientCert;
    }

    public boolean needsCredentials() {
        return needsCredentials;
    }

    /**
     * The remotes of a profile, as "host:port" names.
     */
    public static class ServerList {
        private final String[] names;

        ServerList(String[] names) {
            this.names = names;
        }

        public String[] getNames() {
            return names;
        }
    }
}
