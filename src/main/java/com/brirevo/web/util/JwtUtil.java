/*
 * Creates and verifies HS256-signed JWTs with a key generated randomly once per class load.
 * Because of that key, tokens issued before a restart or by another JVM fail to verify. createJwt
 * stores the id, the issue time and the subject, which goes into the issuer claim, plus an
 * optional expiry. decodeJwt checks the signature with the same key and returns the claims.
 */
package com.brirevo.web.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.security.Key;
import java.util.Date;

public class JwtUtil {
    private static final Key secretKey = Keys.secretKeyFor(SignatureAlgorithm.HS256);

    /**
     * 创建 JWT
     */
    public static String createJwt(String id, String subject, long ttlMillis) {
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);

        JwtBuilder builder = Jwts.builder()
                .setId(id)
                .setIssuedAt(now)
                .setIssuer(subject)
                .signWith(secretKey);

        // A negative ttlMillis leaves the token without an expiry, while zero makes it expire at
        // the moment it is issued.
        if (ttlMillis >= 0) {
            long expMillis = nowMillis + ttlMillis;
            Date exp = new Date(expMillis);
            builder.setExpiration(exp);
        }

        return builder.compact();
    }

    /**
     * 解析 JWT 返回包含的声明
     */
    public static Claims decodeJwt(String jwt) {
        // parseClaimsJws throws on a bad signature, malformed input or a passed expiry rather than
        // returning null.
        return Jwts.parserBuilder()
                .setSigningKey(secretKey)
                .build()
                .parseClaimsJws(jwt)
                .getBody();
    }


    /**
     * Demonstrates a round trip, reading the subject back through getIssuer.
     */
    public static void main(String[] args) {
        String jwt = createJwt("id123", "me", 60000);
        System.out.println("JWT: " + jwt);

        Claims claims = decodeJwt(jwt);
        System.out.println("ID: " + claims.getId());
        System.out.println("Issuer: " + claims.getIssuer());
    }

}
