/*
 * Holds an address with a prefix length derived from a dotted netmask, printed as
 * "address/prefix".
 */
package unnamed;

import java.util.Locale;

class SubnetRoute {
	String address;
	int prefixLength;

	public SubnetRoute(String address, String subnet) {
		this.address = address;

		long netMask = parseAddress(subnet);
		netMask +=(1L<<32);

		int countr=0;
		while ((netMask & 1) == 0) {
			countr++;
			netMask>>=1;
		}
		
		if(netMask != (0x1ffffffffL >> countr)){
			prefixLength = 32;
		} else {
			prefixLength = 32 - countr;
		}
		
	}
	static long parseAddress(String netmask) {
		String[] v = netmask.split("\\.");
		// The first octet is parsed as long so that 255<<24 stays positive; fewer than four parts
		// throw ArrayIndexOutOfBoundsException.
		long netMask = (Long.parseLong(v[0]) << 24)
		+   (Integer.parseInt(v[1]) << 16) 
		+  (Integer.parseInt(v[2]) << 8)
		+  Integer.parseInt(v[3]);
		return netMask;
	}
	@Override
	public String toString() {
		return String.format(Locale.ENGLISH, "%s/%d", this.address, this.prefixLength);
	}

}
